// Stand-in for androidx.core.content.ContextCompat: a colour resource's value, and the foreground service start.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ContextCompat {
    /** Locks around the no-backup directory. */
    public static final Object sLock = new Object(), sSync = new Object();

    public static int getColor(Context context, int resId) {
        // This needs API 23, while ContextCompat also supports older versions.
        return context.getColor(resId);
    }

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
