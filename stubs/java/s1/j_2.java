// Stand-in for media3's DashMediaSource under its obfuscated name.
package s1;

public class j_2 extends androidx.media3.exoplayer.source.MediaSource {
    public j_2(androidx.media3.common.MediaItem item, datasource.SourceFactory factory) {
        super(item, factory, androidx.media3.exoplayer.source.MediaSource.DASH);
    }
}
