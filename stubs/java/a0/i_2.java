// Stand-in for androidx.core.content.ContextCompat (obfuscated).
package a0;

import android.content.Context;

public final class i_2 {
    /** Locks around the no-backup directory. */
    public static final Object a = new Object(), b = new Object();

    /** A colour resource's value. */
    public static int b(Context context, int resId) {
        return context.getColor(resId);
    }
}
