// Stand-in for the media engine's HLS segment base (media3 HlsMediaPlaylist.SegmentBase): URL as written in the playlist, duration.
package playlist;

public class SegmentBase {
    public final String url;
    public final long durationUs;

    public SegmentBase(String url, long durationUs) {
        this.url = url;
        this.durationUs = durationUs;
    }
}
