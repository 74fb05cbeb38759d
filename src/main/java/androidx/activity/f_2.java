/*
 * Static helpers around back-dispatch and package-manager calls: two register back callbacks at
 * the same overlay priority, one reads a typed intent extra, one builds application-info flags.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import appbar.BackInvokedHandler;

public abstract class f_2 {
    public static void s(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Overlay priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * Returns null when the "mainIntent" extra is absent or is not an Intent.
     */
    public static Object j(Intent intent) {
        return intent.getParcelableExtra("mainIntent", Intent.class);
    }

    public static PackageManager.ApplicationInfoFlags c() {
        // Requests the application's meta-data.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static void q(OnBackInvokedDispatcher dispatcher, BackInvokedHandler handler) {
        // Same overlay priority as s, so both callbacks sit at equal precedence.
        dispatcher.registerOnBackInvokedCallback(1000000, handler);
    }
}
