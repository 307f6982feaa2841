// Stand-in for GMS SafeParcelReader: reads fields written by the safe-parcel writer (m5.l0_2).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Malformed input throws IllegalArgumentException here, while SafeParcelReader throws its own
 * ParseException.
 */
public final class SafeParcelReader {
    /** Field id of the header that wraps a whole object. */
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int q(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** An empty field reads as null. */
    public static String e(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(pos + size);
        return value;
    }

    /** Skips a field this reader does not know. */
    public static void p(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Fails unless reading stopped exactly at the object's end. */
    public static void j(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
