// Stand-in for media3's DefaultHlsPlaylistTracker: the factory that loads playlists.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class DefaultHlsPlaylistTracker {
    public final hls.PlaylistSourceFactory factory;

    public DefaultHlsPlaylistTracker(hls.PlaylistSourceFactory factory, DefaultLoadErrorHandlingPolicy errorPolicy,
                                     HlsPlaylistParserFactory parserFactory) {
        this.factory = factory;
    }
}
