// Stand-in for media3's PlaybackParameters; a listener argument type.
package androidx.media3.common;

/**
 * Empty here, while media3's PlaybackParameters holds speed and pitch.
 */
public class PlaybackParameters {
}
