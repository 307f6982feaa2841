/*
 * Holds three strings and writes them to a Parcel as fields 1, 2 and 3 between the l0_2.l and
 * l0_2.m calls. TripleStringParcelableCreator reads the same field numbers back into a new
 * instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import m5.l0_2;

public final class TripleStringParcelable extends n4.a_2 {
   public static final Parcelable.Creator<TripleStringParcelable> CREATOR = new TripleStringParcelableCreator();
   public final String firstValue;
   public final String secondValue;
   public final String thirdValue;

   public TripleStringParcelable(String firstValue, String secondValue, String thirdValue) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = l0_2.l(dest, 20293);
      l0_2.g(dest, 1, this.firstValue);
      l0_2.g(dest, 2, this.secondValue);
      l0_2.g(dest, 3, this.thirdValue);
      l0_2.m(dest, start);
   }
}
