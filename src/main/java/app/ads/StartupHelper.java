/*
 * Static startup helpers. One calls Ce.authenticate with the device id and, when no host name is
 * known yet, posts a StartupTask two seconds later. The other reports whether the device is
 * offline and fills in default URL fields while domain is still empty.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.android.gms.internal.measurement.AppState;

import live.plpro.App;
import live.plpro.Ce;
import live.plpro.util.AppUtil;

import tasks.StartupTask;

public abstract class StartupHelper {
    public static String baseUrl;
    public static String domain = "";
    public static String origin = "";
    public static String homeUrl = "";

    public static void scheduleStartup() {
        try {
            Ce authation = new Ce();
            authation.authenticate(App.instance.getApplicationContext(), AppState.deviceId);
            if (AppUtil.hostName.isEmpty()) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; otherwise the exception is swallowed below.
                new Handler()
                        .postDelayed(
                                new StartupTask(
                                        1),
                                2_000);
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isOffline(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (domain.isEmpty()) {
            baseUrl = "https://v3.mediahub.example/";
            domain = "mediahub.example";
            homeUrl = "https://v3.mediahub.example/";
        }
        return netInfo == null || !netInfo.isConnected();
    }
}
