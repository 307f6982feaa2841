/*
 * Rebuilds a TripleStringParcelable by reading headers up to the end position given by
 * SafeParcelReader.q. It keeps fields 1 to 3 as strings and passes all other headers to
 * SafeParcelReader.p.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleStringParcelableCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.q(parcel);
      String first = null;
      String second = null;
      String third = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast takes the header's low 16 bits as the field number; any field absent from
         // the parcel leaves its string null.
         switch((char)header) {
         case 1:
            first = SafeParcelReader.e(parcel, header);
            break;
         case 2:
            second = SafeParcelReader.e(parcel, header);
            break;
         case 3:
            third = SafeParcelReader.e(parcel, header);
            break;
         default:
            SafeParcelReader.p(parcel, header);
         }
      }

      SafeParcelReader.j(parcel, end);
      return new TripleStringParcelable(first, second, third);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TripleStringParcelable[size];
   }
}
