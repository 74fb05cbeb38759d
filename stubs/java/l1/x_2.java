// Stand-in for media3's Util under its obfuscated name: a_5 = SDK_INT.
package l1;

import android.os.Build;

public final class x_2 {
    public static final int a_5 = Build.VERSION.SDK_INT;
}
