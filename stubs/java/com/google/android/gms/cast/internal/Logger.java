// Stand-in for the Cast SDK's tagged Logger.
package com.google.android.gms.cast.internal;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
