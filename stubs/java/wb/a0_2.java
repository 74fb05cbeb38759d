// Stand-in for Play services' obfuscated Preconditions (main-thread, state and null checks).
package wb;

import android.os.Looper;

public final class a0_2 {
    public static void j(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }

    public static void h(boolean state) {
        if (!state) throw new IllegalStateException();
    }

    public static Object n(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
