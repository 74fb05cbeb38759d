/*
 * Reads a UUID string from a job's PersistableBundle extras under one shared key, sets a JobInfo
 * builder's minimum latency in milliseconds, and tests a network capability given as the literal
 * 5.
 */
package compat;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.net.NetworkCapabilities;
import android.os.PersistableBundle;

public abstract class JobInfoHelper {
    /**
     * Shared by hasUuidExtra and getUuidExtra; getString returns null when this key is absent.
     */
    private static final String EXTRA_KEY_UUID = "extraKeyUuid";

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasUuidExtra(PersistableBundle bundle) {
        return bundle.containsKey(EXTRA_KEY_UUID);
    }

    @SuppressLint({"NewApi"})
    public static String getUuidExtra(PersistableBundle bundle) {
        return bundle.getString(EXTRA_KEY_UUID);
    }

    public static void setLatencyMillis(JobInfo.Builder builder, long latencyMillis) {
        builder.setMinimumLatency(latencyMillis);
    }

    @SuppressLint({"InlinedApi"})
    public static boolean hasCbsCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(5);
    }
}
