/*
 * Decides whether and how to show interstitial and rewarded ads, using counters kept in the app's
 * shared preferences. The Unity path reads the ad_time, ad_max, ad_first and ad_display keys, and
 * the StartApp path reads the same keys with a 2 suffix. shouldShowAd and shouldShowAd2 also
 * compare the daily count under dayCountKey with ad_max_per_day. showUnityAd is the main entry: it
 * falls back to showStartAppAd when Unity is not initialized or when its window limit is reached.
 * The show methods only read the counters, then hand the current count and the window state to
 * their listeners.
 */
package app.ads;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

import live.plpro.App;

public abstract class AdManager {
    /**
     * Epoch milliseconds. While the clock is below this value, shouldShowAd returns false, and the
     * show methods return without calling the listener.
     */
    public static long adBlockedUntil;
    /** Key of today's ad counter, e.g. "ad_day_20240131". */
    public static String dayCountKey = "ad_day_" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
    public static long lastAd2Shown = 0;

    /** Unity placements loaded and not shown yet. */
    public static HashMap unityPlacements = new HashMap();

    /**
     * Checks the StartApp counters only, and unlike shouldShowAd it ignores the "ad" switch and
     * adBlockedUntil. Inside the window a show is allowed while shownCount is below maxShows, and
     * once the window has passed one is allowed whatever the count. Example: with a 30-minute
     * window, a maximum of 2, a first show 10 minutes ago and a count of 2, the result is false;
     * at 31 minutes it is true.
     */
    public static boolean shouldShowAd2() {
        int windowMinutes = App.instance.getPrefs().getInt( "ad_time_2", 30);
        int maxShows = App.instance.getPrefs().getInt( "ad_max_2", 2);
        long firstShown = App.instance.getPrefs().getLong( "ad2_first", 0L);
        int shownCount = App.instance.getPrefs().getInt( "ad2_display", 0);
        if (maxShows == 0) {
            return false;
        } else {
            // The daily cap is checked before the window, so it blocks even when the window has
            // expired.
            if (App.instance.getPrefs().getInt(dayCountKey, 0) >= App.instance.getPrefs().getInt( "ad_max_per_day", 10)) {
                return false;
            }
            else {
                // windowMinutes * 1000 is still int arithmetic, and only the last factor widens the result
                // to long. For example, 30 minutes gives 1,800,000 ms.
                if (System.currentTimeMillis() - firstShown < windowMinutes * 1000 * 60L) {
                    return shownCount < maxShows;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Applies the same rules as shouldShowAd2 to the Unity keys, but first requires the "ad"
     * switch to be on and the block time to be over.
     */
    public static boolean shouldShowAd() {
        if (!App.instance.getPrefs().getBoolean( "ad", true)) {
            return false;
        }
        if (System.currentTimeMillis() < adBlockedUntil) {
            return false;
        }
        final int windowMinutes = App.instance.getPrefs().getInt( "ad_time", 30);
        final int maxShows = App.instance.getPrefs().getInt( "ad_max", 3);
        final long firstShown = App.instance.getPrefs().getLong( "ad_first", 0L);
        final int shownCount = App.instance.getPrefs().getInt( "ad_display", 0);
        if (maxShows == 0) {
            return false;
        }
        if (App.instance.getPrefs().getInt(AdManager.dayCountKey, 0) >= App.instance.getPrefs().getInt( "ad_max_per_day", 10)) {
            return false;
        }
        return (System.currentTimeMillis() - firstShown < windowMinutes * 1000 * 60L) ? (shownCount < maxShows) : true;
    }

    /**
     * With showAds true, the StartApp budget adds the Unity budget; showUnityAd calls it this way
     * when Unity is not initialized. With false, only ad_max_2 counts, which is how showUnityAd
     * calls it once its own limit is hit. The daily cap is not checked here, and the early returns
     * below do not call the listener.
     */
    public static void showStartAppAd(final Activity activity, final ResultListener listener, boolean showAds) {
        if (!App.instance.getPrefs().getBoolean( "ad", true)) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < adBlockedUntil) {
            return;
        }
        final int windowMinutes = App.instance.getPrefs().getInt( "ad_time_2", 30);
        final int maxShows = App.instance.getPrefs().getInt( "ad_max_2", 2);
        final long firstShown = App.instance.getPrefs().getLong( "ad2_first", 0L);
        final int shownCount = App.instance.getPrefs().getInt( "ad2_display", 0);
        // Example: the defaults give 2 + 3 = 5 with showAds and 2 without.
        int limit = showAds?maxShows+App.instance.getPrefs().getInt( "ad_max", 3):maxShows;
        // the combined limit is never below three
        if (showAds && limit < 3) {
            limit = 3;
        }
        // From here on, showAds is reused: it is false inside a running window and true once the
        // window has expired. This flag goes to InterstitialAdListener together with shownCount.
        if (System.currentTimeMillis() - firstShown < windowMinutes * 1000 * 60L) {
            if (shownCount >= limit) {
                if (listener != null) {
                    listener.onComplete(true);
                }
                return;
            }
            showAds=false;
        }
        else {
            showAds=true;
        }
        // Zero is only reachable once the window has expired: inside the window, shownCount >= 0 has
        // already returned.
        if (limit== 0) {
            if (listener != null) {
                listener.onComplete(true);
            }
            return;
        }
        // A new StartAppAd is created on each call and loaded in automatic mode. The listener
        // receives the ad object, the caller's listener, the window flag and the count.
        final StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new InterstitialAdListener(startAppAd, listener, showAds, shownCount));
    }

    /**
     * With the master switch off, completion is reported at once; while a block is in force, the
     * method returns silently. With showAds true, the window limit is the ad_max_per_day setting,
     * otherwise ad_max (10 or 3 by default). A placement already in unityPlacements is shown
     * directly, and any other placement is loaded first through AdLoadListener.
     */
    public static void showUnityAd(final Activity activity, final String placementId, final ResultListener listener, boolean showAds) {
        boolean resetWindow = true;
        if (!App.instance.getPrefs().getBoolean( "ad", true) ) {
            if (listener != null) {
                listener.onComplete(true);
            }
            return;
        }
        if (System.currentTimeMillis() < adBlockedUntil) {
            return;
        }
        if (!UnityAds.isInitialized()) {
            showStartAppAd(activity, listener, true);
            return;
        }
        final int windowMinutes = App.instance.getPrefs().getInt( "ad_time", 30);
        final int maxShows = App.instance.getPrefs().getInt( "ad_max", 3);
        final long firstShown = App.instance.getPrefs().getLong( "ad_first", 0L);
        final int shownCount = App.instance.getPrefs().getInt( "ad_display", 0);
        final int limit = (showAds?App.instance.getPrefs().getInt( "ad_max_per_day", 10):maxShows);
        if (limit == 0) {
            if (listener != null) {
                listener.onComplete(true);
            }
            return;
        }
        if (System.currentTimeMillis() - firstShown < windowMinutes * 1000 * 60L) {
            // limit reached inside the current window: fall back to StartApp
            if (shownCount >= limit) {
                showStartAppAd(activity, listener, false);
                return;
            }
            // AdShowListener gets false here, inside a running window, and true once the window
            // has expired.
            resetWindow = false;
        }

        final AdShowListener showListener = new AdShowListener(listener, resetWindow, shownCount);
        if (unityPlacements.containsKey(placementId)) {
            // Without window focus nothing is shown and the listener is never called. The
            // placement stays in the map for a later call.
            if (!activity.hasWindowFocus()) {
                return;
            }
            UnityAds.show(activity, placementId, showListener);
        }
        else {
            UnityAds.load(placementId, new AdLoadListener(activity, placementId, showListener, listener));
        }
    }

    /**
     * Rewarded ads are rate-limited per placement. The last reward time is stored as a float under
     * ad_reward_time_ plus the placement id, and reward_min_time is in hours. With the default of
     * 12, 12 * 60 * 60 * 1000 = 43,200,000 ms, which still fits in an int. callback must not be
     * null, since it is called without a check.
     */
    public static void showRewardedAd(final Activity activity, final String s, final ResultListener callback) {
        if (!App.instance.getPrefs().getBoolean("ad", true)) {
            callback.onComplete(true);
            return;
        }
        if (System.currentTimeMillis() < adBlockedUntil) {
            System.currentTimeMillis();
            return;
        }
        if (App.instance.getPrefs().getFloat("ad_reward_time_".concat(s), 0.0f) + App.instance.getPrefs().getInt("reward_min_time", 12) * 60 * 60 * 1000 > System.currentTimeMillis()) {
            callback.onError();
        }
        else {
            // The dialog cannot be cancelled by the user. It is handed to DialogAdLoadListener
            // with the activity and callback, and nothing in this method dismisses it.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0).setTitle("Cargando...");
            builder.setMessage("Espere un momento por favor");
            builder.setCancelable(false);
            final AlertDialog create = builder.create();
            create.show();
            UnityAds.load(s, new DialogAdLoadListener(create, activity, callback));
        }
    }
}
