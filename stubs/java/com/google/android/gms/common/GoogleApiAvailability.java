// Stand-in for Play services' GoogleApiAvailability: services are present and up to date.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability instance = new GoogleApiAvailability();
    /** Status that isGooglePlayServicesAvailable reports (0 = available). */
    public int status = 0;

    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        // Compares with the fixed constant, not the installed version the real class reads.
        return minVersion > GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE ? 2 : status;
    }

    public Task makeGooglePlayServicesAvailable(Activity activity) {
        return status == 0 ? new Task(null, null)
                : new Task(null, new IllegalStateException(GooglePlayServicesUtil.getErrorString(status)));
    }
}
