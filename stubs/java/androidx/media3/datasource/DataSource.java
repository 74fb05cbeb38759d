// Stand-in for media3's DataSource: open, read, close; and its Factory.
package androidx.media3.datasource;

import java.io.IOException;

/**
 * Lacks addTransferListener and getUri, which media3's DataSource declares.
 */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    long open(DataSpec spec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
