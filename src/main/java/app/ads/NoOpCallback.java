/*
 * A t5.b_2.a_2 whose single method does nothing.
 */
package app.ads;

public final class NoOpCallback implements t5.b_2.a_2 {
   public NoOpCallback() {}

   @Override
   public final void a() {}
}
