// Stand-in for media3's HlsMediaSource and its Factory.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class HlsMediaSource extends MediaSource {
    public HlsMediaSource(MediaItem item, DataSource.Factory factory, HlsExtractorFactory extractors,
                          DefaultCompositeSequenceableLoaderFactory loaders, DrmSessionManager drm,
                          DefaultLoadErrorHandlingPolicy errorPolicy, DefaultHlsPlaylistTracker tracker, long timeoutMs,
                          boolean chunkless, int metadataType) {
        // Only the item and data-source factory are kept, while media3's source also uses the
        // extractor, DRM, tracker and other arguments.
        super(item, factory, MediaSource.HLS);
    }

    /** media3's HlsMediaSource.Factory (a_12: the tracker timeout in ms). */
    public static class Factory {
        public final DataSource.Factory hlsDataSourceFactory;
        public DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider(0);
        public HlsPlaylistParserFactory playlistParserFactory;
        public HlsExtractorFactory extractorFactory;
        public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        public DefaultCompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory =
                new DefaultCompositeSequenceableLoaderFactory();
        public int metadataType = 1;
        public long a_12 = 30000;
        public boolean allowChunklessPreparation;

        /**
         * Unlike media3's Factory, this one has no setters or createMediaSource, so callers set
         * the public fields.
         */
        public Factory(DataSource.Factory hlsDataSourceFactory) {
            this.hlsDataSourceFactory = hlsDataSourceFactory;
        }
    }
}
