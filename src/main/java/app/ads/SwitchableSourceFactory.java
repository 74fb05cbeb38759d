/*
 * Creates an HTTP data source for the player with the VideoPlayerManager's request headers and its
 * user agent, or the app-wide default when that is empty. It uses 8-second connect and read
 * timeouts. Unlike HttpDataSourceProvider it attaches no transfer listener, so its downloads do
 * not feed the bitrate display.
 */
package app.ads;

import com.google.android.gms.internal.measurement.AppState;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

public final class SwitchableSourceFactory implements DataSource.Factory {
    /**
     * Zero selects the branch that tolerates missing headers; any other value takes the first
     * branch.
     */
    public final int mode;
    public final VideoPlayerManager playerState;

    @Override
    public DataSource createDataSource() {
        // Both branches build the same source. A nonzero mode differs only in requiring
        // requestHeaders to be non-null, while mode 0 also accepts null and skips the headers.
        if (mode != 0) {
            HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties(0);
            String userAgent =
                    playerState.userAgent.isEmpty() ? AppState.playerUserAgent : playerState.userAgent;

            DefaultHttpDataSource mediaSource =
                    new DefaultHttpDataSource(userAgent, 8_000, 8_000, true, requestProperties);
            if (!playerState.requestHeaders.isEmpty()) {
                for (Object entry : playerState.requestHeaders.entrySet()) {
                    mediaSource.setRequestProperty(
                            (String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
                }
            }
            return mediaSource;
        }
        HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties(0);
        String userAgent =
                playerState.userAgent.isEmpty() ? AppState.playerUserAgent : playerState.userAgent;

        DefaultHttpDataSource mediaSource =
                new DefaultHttpDataSource(userAgent, 8_000, 8_000, true, requestProperties);

        if (playerState.requestHeaders != null && playerState.requestHeaders.size() > 0) {
            for (Object entry : playerState.requestHeaders.entrySet()) {
                mediaSource.setRequestProperty(
                        (String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
            }
        }
        return mediaSource;
    }

    public SwitchableSourceFactory(VideoPlayerManager playerState, int mode) {
        this.mode = mode;
        this.playerState = playerState;
    }
}
