// Stand-in for media3's DashMediaSource and its Factory.
package androidx.media3.exoplayer.dash;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.source.MediaSource;

public class DashMediaSource extends MediaSource {
    public DashMediaSource(MediaItem item, DataSource.Factory factory) {
        super(item, factory, MediaSource.DASH);
    }

    /** media3's DashMediaSource.Factory. */
    public static class Factory {
        public final DataSource.Factory factory;
        public DashManifestParser manifestParser;

        public Factory(DataSource.Factory factory) {
            this.factory = factory;
        }

        /**
         * The manifestParser field is never passed on, while media3 parses DASH manifests with the
         * parser that was set.
         */
        public DashMediaSource createMediaSource(MediaItem item) {
            return new DashMediaSource(item, factory);
        }
    }
}
