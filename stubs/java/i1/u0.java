// Stand-in for the media engine's playback.AudioSettings under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class u0 extends playback.AudioSettings {
}
