// Stand-in for the media engine's playback.MediaDetails under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class p0_2 extends playback.MediaDetails {
}
