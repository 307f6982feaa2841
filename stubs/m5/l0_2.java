// Stand-in for GMS SafeParcelWriter: writes length-prefixed fields, each header = (size << 16) | id.
package m5;

import android.os.Parcel;

public final class l0_2 {
    private l0_2() {
    }

    /**
     * Opens a field of unknown length: header 0xFFFF | id, then a size slot filled by m(). Returns
     * the position after the slot.
     */
    public static int l(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the field opened by l() into its slot. */
    public static void m(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value writes nothing, so the reader keeps its null. */
    public static void g(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = l(parcel, id);
        parcel.writeString(value);
        m(parcel, start);
    }
}
