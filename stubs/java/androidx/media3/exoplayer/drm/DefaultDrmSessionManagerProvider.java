// Stand-in for media3's DefaultDrmSessionManagerProvider: get(item) gives the item's DRM manager.
package androidx.media3.exoplayer.drm;

import androidx.media3.common.MediaItem;

public class DefaultDrmSessionManagerProvider {
    public DefaultDrmSessionManagerProvider(int unused) {
    }

    public DrmSessionManager get(MediaItem item) {
        // With no DRM configuration this gives a manager holding null, where media3 gives
        // DrmSessionManager.DRM_UNSUPPORTED.
        return new DrmSessionManager(item.localConfiguration == null ? null : item.localConfiguration.drmConfiguration);
    }
}
