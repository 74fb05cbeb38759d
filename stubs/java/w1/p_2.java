// Stand-in for media3's HlsPlaylistParserFactory under its obfuscated name; hls.PlaylistManifest does the parsing.
package w1;

public interface p_2 {
}
