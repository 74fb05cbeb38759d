// Stand-in for media3's DefaultHttpDataSource: a plain HttpURLConnection GET.
package androidx.media3.datasource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DefaultHttpDataSource implements HttpDataSource {
    public final String userAgent;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final boolean allowCrossProtocolRedirects;
    public final RequestProperties requestProperties;
    public final List<TransferListener> listeners = new ArrayList<>();
    private HttpURLConnection connection;
    private InputStream stream;
    private DataSpec spec;

    public DefaultHttpDataSource(String userAgent, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects,
                                 RequestProperties requestProperties) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    public void addTransferListener(TransferListener listener) {
        listeners.add(listener);
    }

    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        spec = dataSpec;
        for (TransferListener l : listeners) l.onTransferInitializing(this, dataSpec, true);
        URL url = new URL(dataSpec.uri.toString());
        // Follows redirects by hand so that http <-> https hops are allowed when asked for.
        for (int hops = 0; ; hops++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setInstanceFollowRedirects(false);
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> e : requestProperties.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // Any 3xx answer with a Location is followed here, while media3 follows only 300 to
            // 303, 307 and 308; past 20 hops a further 3xx is thrown here as a bad response code,
            // while media3 throws NoRouteToHostException for too many redirects.
            if (code / 100 == 3 && location != null && hops < 20) {
                URL next = new URL(url, location);
                connection.disconnect();
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    // A plain IOException here, while media3 throws an HttpDataSourceException.
                    throw new IOException("Cross-protocol redirect");
                }
                url = next;
                continue;
            }
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new InvalidResponseCodeException(code);
            }
            break;
        }
        stream = connection.getInputStream();
        for (TransferListener l : listeners) l.onTransferStart(this, dataSpec, true);
        return connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = stream.read(buffer, offset, length);
        if (n > 0) {
            for (TransferListener l : listeners) l.onBytesTransferred(this, spec, true, n);
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        if (connection == null) return;
        try {
            if (stream != null) stream.close();
        } finally {
            connection.disconnect();
            connection = null;
            stream = null;
            for (TransferListener l : listeners) l.onTransferEnd(this, spec, true);
        }
    }
}
