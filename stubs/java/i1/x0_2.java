// Stand-in for the media engine's playback.CommandSet under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class x0_2 extends playback.CommandSet {
}
