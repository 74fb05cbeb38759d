// Stand-in for the media engine's ExoPlaybackException (media3 ExoPlaybackException).
package player;

import playback.PlayerException;

public class PlaybackError extends PlayerException {
    public PlaybackError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
