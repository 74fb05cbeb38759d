// Stand-in for media3's ProgressiveMediaSource.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class ProgressiveMediaSource extends MediaSource {
    public ProgressiveMediaSource(MediaItem item, DataSource.Factory factory, a0.h_2 extractors, DrmSessionManager drm,
                                  DefaultLoadErrorHandlingPolicy errorPolicy, int continueLoadingCheckIntervalBytes) {
        // The extractors, DRM, error policy and interval arguments are all dropped here.
        super(item, factory, MediaSource.PROGRESSIVE);
    }
}
