// Stand-in for media3's DefaultHlsPlaylistTracker under its obfuscated name: the factory that loads playlists.
package w1;

public class c_2 {
    public final hls.PlaylistSourceFactory factory;

    public c_2(hls.PlaylistSourceFactory factory, e2.i_2 errorPolicy, p_2 parserFactory) {
        this.factory = factory;
    }
}
