// Stand-in for media3's ExoPlaybackException under its obfuscated name; the same class as player.PlaybackError.
package p1;

public class n_2 extends player.PlaybackError {
    public n_2(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
