// Stand-in for media3's DefaultHlsPlaylistTracker: the factory that loads playlists.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class DefaultHlsPlaylistTracker {
    public final DataSource.Factory factory;

    public DefaultHlsPlaylistTracker(DataSource.Factory factory, DefaultLoadErrorHandlingPolicy errorPolicy,
                                     HlsPlaylistParserFactory parserFactory) {
        // The error policy and parser factory are dropped, and no playlist is ever loaded, unlike
        // media3's tracker.
        this.factory = factory;
    }
}
