// Stand-in for Play services' SafeParcelWriter (obfuscated): writes id/length-tagged fields into a Parcel.
package androidx.mediarouter.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class q0_2 {
    private static void header(Parcel p, int id, int length) {
        if (length >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(length);
        } else {
            p.writeInt(length << 16 | id);
        }
    }

    /** Begins a field of unknown length; returns the position to hand to I. */
    public static int E(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Ends the field begun at start, writing its length. */
    public static void I(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void u(Parcel p, int id, int value) {
        header(p, id, 4);
        p.writeInt(value);
    }

    public static void q(Parcel p, int id, boolean value) {
        header(p, id, 4);
        p.writeInt(value ? 1 : 0);
    }

    public static void w(Parcel p, int id, long value) {
        header(p, id, 8);
        p.writeLong(value);
    }

    public static void s(Parcel p, int id, double value) {
        header(p, id, 8);
        p.writeDouble(value);
    }

    public static void z(Parcel p, int id, String value) {
        if (value == null) return;
        int start = E(p, id);
        p.writeString(value);
        I(p, start);
    }

    public static void x(Parcel p, int id, long[] value) {
        if (value == null) return;
        int start = E(p, id);
        p.writeLongArray(value);
        I(p, start);
    }

    public static void y(Parcel p, int id, Object value, int flags) {
        if (!(value instanceof Parcelable)) return;
        int start = E(p, id);
        ((Parcelable) value).writeToParcel(p, flags);
        I(p, start);
    }
}
