// Stand-in for media3's HlsPlaylistParserFactory; HlsManifest does the parsing.
package androidx.media3.exoplayer.hls.playlist;

/**
 * Declares no methods, while media3's interface creates playlist parsers.
 */
public interface HlsPlaylistParserFactory {
}
