/*
 * Transport states a renderer reports, compared by name against CurrentTransportState text.
 */
package dlna;

public enum PlaybackState {
    PLAYING, NO_MEDIA_PRESENT, PAUSED_PLAYBACK, TRANSITIONING, STOPPED;

    private PlaybackState() {
    }
}
