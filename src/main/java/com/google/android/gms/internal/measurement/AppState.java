/*
 * Process-wide static state and small helpers shared across screens. Public static fields hold
 * values that other code sets. The methods cover null checks, theme selection, progress-bar
 * visibility, theme colours and opening social links. A theme is chosen by matching its name
 * against two parallel arrays.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.ads.TvStreamsViewModel;
import live.plpro.App;
import live.plpro.R;
import theme.ThemeUtils;

/**
 * The app's global state (player User-Agent, device id, social links, the "ok" flag a_7,
 * cast availability, the content store) and its small screen helpers.
 */
public final class AppState {
    public static String playerUserAgent = "";
    public static String deviceId = "";
    public static String telegramUrl = "";
    public static String telegramAppUrl = "";
    public static String facebookUrl = "";
    public static String facebookAppUrl = "";
    public static String tiktokUrl = "";
    public static boolean a_7;
    public static boolean castAvailable;
    public static TvStreamsViewModel contentStore;

    /**
     * THEMES and STYLES are parallel arrays: the name at index i selects the style at index i, so
     * both must keep the same length and order.
     */
    private static final String[] THEMES = {"Principal", "Rosa", "Morado", "Verde", "Naranja", "Azul", "Turquesa",
            "Fiusha", "Teal", "Cafe", "Violeta", "Amarillo", "Rojo", "Negro"};
    private static final int[] STYLES = {R.style.Principal, R.style.Rosa, R.style.Morado, R.style.Verde,
            R.style.Naranja, R.style.Azul, R.style.Turquesa, R.style.Fiusha, R.style.Teal, R.style.Cafe,
            R.style.Violeta, R.style.Amarillo, R.style.Rojo, R.style.Negro};

    /** Non-null check of a parameter. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static boolean areEqual(Object x, Object y) {
        // Two nulls count as equal; otherwise x.equals(y) decides.
        return x == null ? y == null : x.equals(y);
    }

    /**
     * Applies one of the 14 themes before setContentView; "" means the stored "tema" preference,
     * and an unknown name the first theme.
     */
    public static void applyTheme(String theme, Activity activity, boolean detail) {
        // A null or empty name falls back to the stored preference, which defaults to "Principal"
        // when nothing is stored.
        if (theme == null || theme.isEmpty()) theme = App.instance.getPrefs().getString("tema", "Principal");
        int style = STYLES[0];
        // The loop compares every entry and never exits early. With unique names at most one entry
        // matches, and no match keeps STYLES[0]. For example, "Verde" is at index 3 and gives
        // R.style.Verde.
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i].equals(theme)) style = STYLES[i];
        }
        activity.setTheme(style);
    }

    /** Shows the main screen's progress bar. */
    public static void showProgress(Activity activity) {
        progress(activity, View.VISIBLE);
    }

    /** Hides it. */
    public static void hideProgress(Activity activity) {
        progress(activity, View.GONE);
    }

    private static void progress(Activity activity, int visibility) {
        // A null activity, or a layout without the progress bar, leaves nothing to change.
        View bar = activity == null ? null : activity.findViewById(R.id.progressBar);
        if (bar != null) bar.setVisibility(visibility);
    }

    /** Tints the blurred backdrop with the theme's dark colour. */
    public static void tintBackdrop(ImageView view) {
        if (view == null) return;
        int dark = colorPrimaryDark(view.getContext());
        // Keeps the dark colour's RGB and sets alpha to 200 of 255, so the image shows through
        // faintly behind the tint.
        view.setColorFilter(Color.argb(200, Color.red(dark), Color.green(dark), Color.blue(dark)));
    }

    public static int colorPrimary(Context context) {
        return ThemeUtils.resolveColor(context, R.attr.colorPrimary, Color.BLACK);
    }

    public static int colorPrimaryDark(Context context) {
        return ThemeUtils.resolveColor(context, R.attr.colorPrimaryDark, Color.BLACK);
    }

    public static int colorAccent(Context context) {
        return ThemeUtils.resolveColor(context, R.attr.colorAccent, Color.BLACK);
    }

    /** Opens Facebook: the app link when one is known, else the page. */
    public static void openFacebook(Activity activity) {
        open(activity, facebookAppUrl, facebookUrl);
    }

    /** Opens Telegram the same way. */
    public static void openTelegram(Activity activity) {
        open(activity, telegramAppUrl, telegramUrl);
    }

    private static void open(Activity activity, String appLink, String page) {
        // The app link is tried first and the page second, and null or empty entries are skipped.
        for (String link : new String[]{appLink, page}) {
            if (link == null || link.isEmpty()) continue;
            try {
                // If no activity can handle the link, the exception is swallowed and the next
                // entry is tried; when both fail, nothing happens.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            } catch (Exception ignored) {
            }
        }
    }
}
