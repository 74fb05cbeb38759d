// Stand-in for media3's MediaItem: its local configuration, with its Builder and DRM configuration.
package androidx.media3.common;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MediaItem {
    public final LocalConfiguration localConfiguration;

    public MediaItem(LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    /** media3's MediaItem.Builder. */
    public static class Builder {
        public Uri uri;
        public DrmConfiguration.Builder drmConfiguration;

        public MediaItem build() {
            DrmConfiguration drm = drmConfiguration == null ? null : new DrmConfiguration(drmConfiguration);
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri, drm));
        }
    }

    /** media3's MediaItem.LocalConfiguration. */
    public static class LocalConfiguration {
        public final Uri uri;
        public final DrmConfiguration drmConfiguration;
        /**
         * This is always an empty list here, while the library fills it from the builder's stream
         * keys.
         */
        public final List streamKeys = new ArrayList();

        public LocalConfiguration(Uri uri, DrmConfiguration drmConfiguration) {
            this.uri = uri;
            this.drmConfiguration = drmConfiguration;
        }
    }

    /** media3's MediaItem.DrmConfiguration: scheme, licence URI and headers. */
    public static class DrmConfiguration {
        public final UUID scheme;
        public final Uri licenseUri;
        public final Map licenseRequestHeaders;

        public DrmConfiguration(Builder builder) {
            scheme = builder.scheme;
            licenseUri = builder.licenseUri;
            // The builder's map is taken as is, so later changes to it show here, while the
            // library keeps an immutable copy.
            licenseRequestHeaders = builder.licenseRequestHeaders;
        }

        /** media3's MediaItem.DrmConfiguration.Builder. */
        public static class Builder {
            public final UUID scheme;
            public Map licenseRequestHeaders = Collections.emptyMap();
            public Uri licenseUri;

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }

            /** Builder started from a built configuration. */
            public Builder(DrmConfiguration drm) {
                scheme = drm.scheme;
                licenseRequestHeaders = drm.licenseRequestHeaders;
                licenseUri = drm.licenseUri;
            }
        }
    }
}
