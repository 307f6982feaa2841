// Stand-in for GMS AbstractSafeParcelable: base of safe-parcel Parcelables.
package n4;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
