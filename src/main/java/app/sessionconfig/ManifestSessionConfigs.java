/*
 * Reads the application's metadata Bundle once, in the constructor, and answers every getter from
 * that Bundle. A getter returns null when its key is absent, which keeps "not set" apart from
 * false or zero. refresh has nothing to reload.
 */
package app.sessionconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.f_2;

import com.google.android.gms.internal.measurement.w4_2;

/**
 * A config connector to read the session configs from Android manifest metadata.
 */
public final class ManifestSessionConfigs implements SessionConfigSource {
    public final Bundle metaData;

    public ManifestSessionConfigs(Context context) {
        try {
            Bundle metaData;

            // From SDK 33 the flags are passed as f_2.c(). Older versions pass
            // PackageManager.GET_META_DATA.
            if (Build.VERSION.SDK_INT >= 33) {
                metaData = context.getPackageManager().getApplicationInfo(
                                context.getPackageName(), f_2.c())
                        .metaData;
            } else {
                metaData = context.getPackageManager().getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData;
            }

            // An app without metadata gets Bundle.EMPTY, so the getters can call containsKey
            // without a null check.
            this.metaData = metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown without being declared.
            throw sneakyThrow(e);
        }
    }

    //  Boolean
    @Override
    public Boolean isEnabled() {
        var key = "firebase_sessions_enabled";

        // If the key holds a non-boolean value, getBoolean returns false rather than null.
        if (metaData.containsKey(key)) {
            return metaData.getBoolean(key);
        }

        return null;
    }

    @Override
    public Object refresh(gb.d_2 continuation) {
        // Returns db.j_2.a straight away, because the metadata is fixed at construction.
        return db.j_2.a;
    }

    //  Double
    @Override
    public Double getSamplingRate() {
        var key = "firebase_sessions_sampling_rate";

        if (metaData.containsKey(key)) {
            return metaData.getDouble(key);
        }

        return null;
    }

    @Override
    public vb.a_2 getRestartTimeout() {
        var key = "firebase_sessions_sessions_restart_timeout";

        if (metaData.containsKey(key)) {
            // The value is read as whole seconds. For example, 1800 is passed to w4_2.R with
            // vb.c_2.SECONDS and wrapped in vb.a_2.
            int timeoutSecs = metaData.getInt(key);
            return new vb.a_2(w4_2.R(timeoutSecs, vb.c_2.SECONDS));
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
