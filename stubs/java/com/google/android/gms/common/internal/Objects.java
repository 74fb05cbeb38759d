// Stand-in for Play services' Objects.equal.
package com.google.android.gms.common.internal;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
