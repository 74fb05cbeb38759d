// Stand-in for media3's HlsExtractorFactory.
package androidx.media3.exoplayer.hls;

/**
 * Declares no methods, while media3's interface creates the extractor for each HLS segment.
 */
public interface HlsExtractorFactory {
}
