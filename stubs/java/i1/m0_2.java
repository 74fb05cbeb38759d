// Stand-in for the media engine's playback.MetadataEntries under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class m0_2 extends playback.MetadataEntries {
}
