// Stand-in for the media engine's DataSource interface (media3 DataSource): open, read, close.
package datasource;

import java.io.IOException;

public interface DataSource {
    long open(DataSpec spec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
