/*
 * Each method forwards one value to a single setter on a caller-supplied PlaybackMetrics.Builder,
 * changing it in place; nothing is returned, so the caller keeps the builder and calls build
 * itself.
 */
package live.plpro.response;

import android.media.metrics.PlaybackMetrics;

// Static wrappers around PlaybackMetrics.Builder setters.
public abstract class PlaybackMetricsBuilders {
    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    /**
     * The duration is passed through unchanged, so the caller must already have it in
     * milliseconds.
     */
    public static void applyNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setNetworkTransferDurationMillis(durationMs);
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }

    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }

    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) {
        builder.setVideoFramesPlayed(framesPlayed);
    }

    /**
     * The int is forwarded unchecked; it is meant to be one of the PlaybackMetrics stream-source
     * constants.
     */
    public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
