// Stand-in for media3's DrmSessionManager: the DRM configuration of one media item (null when none).
package androidx.media3.exoplayer.drm;

import androidx.media3.common.MediaItem;

/**
 * A class holding the configuration here, while media3's DrmSessionManager is an interface.
 */
public class DrmSessionManager {
    public final MediaItem.DrmConfiguration drm;

    public DrmSessionManager(MediaItem.DrmConfiguration drm) {
        this.drm = drm;
    }
}
