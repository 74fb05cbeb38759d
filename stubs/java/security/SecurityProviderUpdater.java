// Stand-in for Play services' security provider installer: the JVM's providers are used as they are.
package security;

import android.content.Context;

public final class SecurityProviderUpdater {
    public static void installIfNeeded(Context context) {
        if (context == null) throw new IllegalArgumentException("context");
    }
}
