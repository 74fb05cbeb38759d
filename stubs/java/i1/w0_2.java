// Stand-in for the media engine's playback.SpeedSettings under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class w0_2 extends playback.SpeedSettings {
}
