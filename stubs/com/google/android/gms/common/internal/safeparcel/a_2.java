// Stand-in for Play services' safe-parcel reader: reads an object written as a header and fields, each field a header int (id in the low 16 bits, size in the high 16 bits, or 0xFFFF there and the size in the next int) and its bytes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

public final class a_2 {
    private static final int OBJECT_HEADER = 0x4F45;
    private static final int LONG_SIZE = 0xFFFF;

    private a_2() {
    }

    /** Reads a field header. */
    public static int aa(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id a header names. */
    public static int er(int header) {
        return header & 0xFFFF;
    }

    private static int size(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == LONG_SIZE ? parcel.readInt() : size;
    }

    /** Checks the object header and returns the position where the object ends. */
    public static int ab(Parcel parcel) {
        int header = aa(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (er(header) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Reads an int field. */
    public static int e(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 for field 0x" + Integer.toHexString(er(header))
                    + ", got " + size);
        }
        return parcel.readInt();
    }

    /** Reads a Bundle field; an empty field is null. */
    public static Bundle p(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle(a_2.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return bundle;
    }

    /** Skips a field. */
    public static void b(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that the object was read up to its end. */
    public static void D(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
