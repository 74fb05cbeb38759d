/*
 * Sets an AudioAttributes builder's allowed capture policy; NewApi and InlinedApi lint are
 * suppressed, so the API level is not checked here.
 */
package compat;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    @SuppressLint({"InlinedApi", "NewApi"})
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
