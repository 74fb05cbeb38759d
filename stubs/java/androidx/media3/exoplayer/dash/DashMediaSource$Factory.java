// Stand-in for media3's DashMediaSource.Factory with its obfuscated members: a = manifest parser, a(item) builds the source.
package androidx.media3.exoplayer.dash;

public class DashMediaSource$Factory {
    public final datasource.SourceFactory factory;
    public app.streaming.ManifestParser a;

    public DashMediaSource$Factory(datasource.SourceFactory factory) {
        this.factory = factory;
    }

    public s1.j_2 a(androidx.media3.common.MediaItem item) {
        return new s1.j_2(item, factory);
    }
}
