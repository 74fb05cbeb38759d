/*
 * Stateless static helpers: one inflates a layout with an inflater taken from the parent's
 * context, and the others build strings.
 */
package android.support.v4.media.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the app calls under this name: inflating a row and building strings.
 */
public final class f_2 {
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Only the context comes from parent, while root and attach decide attachment; with attach
        // false the inflated view comes back detached.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Name of an int-coded enum value (0 = none). */
    public static String enumName(int value) {
        // Zero gives the literal text "null" and any other value its decimal digits, so 3 gives
        // "3".
        return value == 0 ? "null" : String.valueOf(value);
    }

    public static StringBuilder stringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        // The given builder is modified in place, so the caller's builder keeps the added text.
        return builder.append(middle).append(end).toString();
    }
}
