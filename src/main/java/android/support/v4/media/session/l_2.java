/*
 * Controller contract: metadata, playback state, a PendingIntent and a q_2, plus callback
 * registration on a Handler and a route callback.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

public interface l_2 {
    q_2 A();

    MediaMetadataCompat e();

    PendingIntent z();

    PlaybackStateCompat c();

    void b(k_2 callback, Handler handler);

    void r(androidx.mediarouter.app.r_2 routeCallback);
}
