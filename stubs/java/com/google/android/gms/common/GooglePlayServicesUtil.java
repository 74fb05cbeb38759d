// Stand-in for Play services' GooglePlayServicesUtil: version code, notification flag and error texts.
package com.google.android.gms.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GooglePlayServicesUtil {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    public static final AtomicBoolean availabilityNotificationCanceled = new AtomicBoolean();

    public static String getErrorString(int status) {
        // Gives sentences and "" otherwise; Play services gives names like SERVICE_MISSING.
        switch (status) {
            case 1: return "Google Play services is missing.";
            case 2: return "Google Play services must be updated.";
            case 3: return "Google Play services is disabled.";
            case 9: return "Google Play services is invalid.";
            default: return "";
        }
    }
}
