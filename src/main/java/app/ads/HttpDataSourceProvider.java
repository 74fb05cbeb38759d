/*
 * Builds an HTTP data source for the player from the VideoPlayerManager's user agent and request
 * headers. Each source gets a fresh SegmentBandwidthListener, so downloaded bytes feed the bitrate
 * display. It falls back to the app-wide player user agent when none is set.
 */
package app.ads;

import com.google.android.gms.internal.measurement.AppState;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

public final class HttpDataSourceProvider implements DataSource.Factory {
    public final VideoPlayerManager playerState;

    @Override
    public DataSource createDataSource() {

        HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties(0);
        SegmentBandwidthListener bandwidthListener = new SegmentBandwidthListener(playerState);
        String userAgent =
                playerState.userAgent.isEmpty() ? AppState.playerUserAgent : playerState.userAgent;

        // Connect timeout is 8 seconds and read timeout 150 seconds, and redirects between http
        // and https are followed.
        DefaultHttpDataSource mediaSource =
                new DefaultHttpDataSource(userAgent, 8_000, 150_000, true, requestProperties);
        mediaSource.addTransferListener(bandwidthListener);

        // Headers are optional here; a null or empty map leaves only the user agent.
        if (playerState.requestHeaders != null && playerState.requestHeaders.size() > 0) {
            for (Object entry : playerState.requestHeaders.entrySet()) {
                mediaSource.setRequestProperty(
                        (String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
            }
        }
        return mediaSource;
    }

    public HttpDataSourceProvider(VideoPlayerManager playerState) {
        this.playerState = playerState;
    }
}
