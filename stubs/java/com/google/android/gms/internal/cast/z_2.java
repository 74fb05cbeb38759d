// Stand-in for the Cast SDK's parcel helper (obfuscated).
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;

public final class z_2 {
    public static final int a = 0;

    public static void d(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
