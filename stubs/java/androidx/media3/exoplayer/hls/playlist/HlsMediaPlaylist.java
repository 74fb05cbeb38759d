// Stand-in for media3's HlsMediaPlaylist: its segments, whether it ends (#EXT-X-ENDLIST) and the URI it was loaded from.
package androidx.media3.exoplayer.hls.playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable here and filled by HlsManifest.parse, while media3's playlist is immutable and built by
 * its parser.
 */
public final class HlsMediaPlaylist {
    /** media3's HlsMediaPlaylist.SegmentBase: URL as written in the playlist, duration. */
    public static class SegmentBase {
        public final String url;
        public final long durationUs;

        public SegmentBase(String url, long durationUs) {
            this.url = url;
            this.durationUs = durationUs;
        }
    }

    /** media3's HlsMediaPlaylist.Segment. */
    public static class Segment extends SegmentBase {
        public Segment(String url, long durationUs) {
            super(url, durationUs);
        }
    }

    public final List<Segment> segments = new ArrayList<>();
    public boolean hasEndTag;
    public String baseUri;
}
