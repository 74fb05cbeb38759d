// Stand-in for the media engine's DataSource.Factory (media3 DataSource.Factory).
package datasource;

public interface SourceFactory {
    DataSource createDataSource();
}
