// Stand-in for the media engine's HLS segment (media3 HlsMediaPlaylist.Segment).
package playlist;

public class MediaSegment extends SegmentBase {
    public MediaSegment(String url, long durationUs) {
        super(url, durationUs);
    }
}
