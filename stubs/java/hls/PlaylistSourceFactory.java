// Stand-in for the media engine's HlsDataSourceFactory: the DataSource factory for HLS playlists and segments.
package hls;

public interface PlaylistSourceFactory extends datasource.SourceFactory {
}
