// Stand-in for AdMob's AdRequest; e_2.a_2 = AdRequest.Builder. Carries nothing the stand-in needs.
package h3;

public final class e_2 {
    public e_2(a_2 builder) {}

    public static final class a_2 {
        public a_2() {}
    }
}
