// Stand-in for media3's DefaultLoadControl: keeps the buffer durations it is given.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

public class DefaultLoadControl {
    public final int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs;

    /**
     * Keeps only the four durations and, unlike media3, checks none of them against each other.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
               int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSize) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    /** Checks that {@code value} is at least {@code min}. */
    public static void assertGreaterOrEqual(String name, int value, int min, String minName) {
        if (value < min) throw new IllegalArgumentException(name + " cannot be less than " + minName);
    }
}
