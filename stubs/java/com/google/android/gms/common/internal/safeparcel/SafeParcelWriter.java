// Stand-in for Play services' SafeParcelWriter: writes id/length-tagged fields into a Parcel.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter {
    private static void header(Parcel p, int id, int length) {
        if (length >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(length);
        } else {
            p.writeInt(length << 16 | id);
        }
    }

    /** Begins a field of unknown length; returns the position to hand to finishObjectHeader. */
    public static int beginObjectHeader(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Ends the field begun at start, writing its length. */
    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeInt(Parcel p, int id, int value) {
        header(p, id, 4);
        p.writeInt(value);
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        header(p, id, 4);
        p.writeInt(value ? 1 : 0);
    }

    public static void writeLong(Parcel p, int id, long value) {
        header(p, id, 8);
        p.writeLong(value);
    }

    public static void writeDouble(Parcel p, int id, double value) {
        header(p, id, 8);
        p.writeDouble(value);
    }

    /**
     * Play services takes a writeNull flag; here a null string always writes no field.
     */
    public static void writeString(Parcel p, int id, String value) {
        if (value == null) return;
        int start = beginObjectHeader(p, id);
        p.writeString(value);
        finishObjectHeader(p, start);
    }

    public static void writeLongArray(Parcel p, int id, long[] value) {
        if (value == null) return;
        int start = beginObjectHeader(p, id);
        p.writeLongArray(value);
        finishObjectHeader(p, start);
    }

    /**
     * Any non-Parcelable, null included, writes no field; Play services takes a Parcelable plus a
     * writeNull flag.
     */
    public static void writeParcelable(Parcel p, int id, Object value, int flags) {
        if (!(value instanceof Parcelable)) return;
        int start = beginObjectHeader(p, id);
        ((Parcelable) value).writeToParcel(p, flags);
        finishObjectHeader(p, start);
    }
}
