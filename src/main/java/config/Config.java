/*
 * Static device and display settings read across the app, plus helpers that measure the screen
 * from the activity's DisplayMetrics.
 */
package config;

import android.app.Activity;
import android.util.DisplayMetrics;

import app.ads.ContentCategory;
import live.plpro.App;

/**
 * Device and display state: deviceType (1 phone, 2 TV, also when the "forceTvMode" preference
 * forces it), the content category on screen, and the list view mode (1 list, 2 grid).
 */
public final class Config {
    public static int deviceType = 1;
    public static boolean forceTvMode;
    public static ContentCategory contentCategory = ContentCategory.TV;
    public static int viewMode = 1;
    public static boolean pipEnabled;
    public static boolean externalPlayback;
    public static boolean addSwipeGestures;

    public static boolean isTvMode() {
        return deviceType == 2;
    }

    /** Sets the view mode and stores it as pref "modo" ("lista" for 1). */
    public static void setViewMode(int mode) {
        viewMode = mode;
        // Any mode other than 1 is stored as "grid".
        App.instance.getPrefs().edit().putString("modo", mode == 1 ? "lista" : "grid").apply();
    }

    public static double getScreenInches(Activity activity) {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        // The diagonal in inches, taken from pixels over dots per inch on each axis. For example,
        // 1080x1920 at 480 dpi gives hypot(2.25, 4), about 4.59.
        return Math.hypot(m.widthPixels / (double) m.xdpi, m.heightPixels / (double) m.ydpi);
    }

    /** Poster columns: one per 120 dp of width, at least 2. */
    public static int gridColumns(Activity activity) {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        // Width in dp divided by 120 and truncated. For example, 1080 px at density 3 is 360 dp
        // and gives 3 columns, while anything under 240 dp is raised to the minimum of 2.
        return Math.max(2, (int) (m.widthPixels / m.density / 120));
    }

    public static boolean isHighEndDevice() {
        // Four or more available processor cores count as high end.
        return Runtime.getRuntime().availableProcessors() >= 4;
    }

    /** Snackbar actions are left out in TV mode, where the remote cannot reach them. */
    public static boolean isActionDisabled() {
        // Depends only on deviceType, so anything that sets TV mode also disables actions.
        return isTvMode();
    }
}
