// Stand-in for the media engine's playback parameters (media3 PlaybackParameters); a listener argument type.
package playback;

public class SpeedSettings {
}
