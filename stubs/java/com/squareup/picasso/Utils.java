// Stand-in for Picasso's Utils: main-thread check and request keys.
package com.squareup.picasso;

import android.os.Looper;

public final class Utils {
    public static void checkMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method call should happen from the main thread.");
    }

    public static String createKey(Request request) {
        return request.source.key();
    }
}
