// Stand-in for the media engine's playback.PositionSnapshot under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class z0_2 extends playback.PositionSnapshot {
}
