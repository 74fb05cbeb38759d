// Stand-in for media3's ProgressiveMediaSource under its obfuscated name.
package a2;

public class h0_2 extends androidx.media3.exoplayer.source.MediaSource {
    public h0_2(androidx.media3.common.MediaItem item, datasource.SourceFactory factory, a0.h_2 extractors, u1.q_2 drm, e2.i_2 errorPolicy,
                int continueLoadingCheckIntervalBytes) {
        super(item, factory, androidx.media3.exoplayer.source.MediaSource.PROGRESSIVE);
    }
}
