// Stand-in for StartApp's SDK entry: init and settings are recorded, nothing is fetched.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;
    public static boolean returnAds = true;
    public static boolean consent;

    public static void init(Context context, String id, boolean returnAdsEnabled) {
        // Ignores returnAdsEnabled; StartApp's init switches return ads from it.
        appId = id;
    }

    public static void enableReturnAds(boolean enabled) {
        returnAds = enabled;
    }

    public static void setUserConsent(Context context, String type, long time, boolean granted) {
        consent = granted;
    }
}
