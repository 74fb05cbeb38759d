// Stand-in for the image loader's Utils (Picasso, obfuscated): main-thread check and request keys.
package ga;

import android.os.Looper;

public final class i0_2 {
    /** checkMain. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method call should happen from the main thread.");
    }

    /** createKey. */
    public static String b(a0_2 request) {
        return request.source.key();
    }
}
