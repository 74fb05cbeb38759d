// Stand-in for the media engine's audio attributes (media3 AudioAttributes); a listener argument type.
package playback;

public class AudioSettings {
}
