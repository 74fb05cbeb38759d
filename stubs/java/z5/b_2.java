// Stand-in for the Cast SDK's logger (obfuscated).
package z5;

import android.util.Log;

public class b_2 {
    public final String tag;

    public b_2(String tag) {
        this.tag = tag;
    }

    public void a(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void log(String format, Object... args) {
        b(format, args);
    }
}
