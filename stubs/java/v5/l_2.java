// Stand-in for the Cast SDK's RemoteMediaClient (obfuscated): takes a media load on the session's receiver and reports status to its callbacks (b).
package v5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.MediaLoadRequestData;
import app.callbacks.s;
import com.google.android.gms.cast.framework.CastSession;
import support.MediaClientCallback;

public class l_2 {
    public final List<MediaClientCallback> b = new CopyOnWriteArrayList<>();
    public final CastSession session;
    private MediaInfo mediaInfo;
    private s status;
    private long startPosition;
    private long startedAt;

    public l_2(CastSession session) {
        this.session = session;
    }

    /** True when the session can take requests. */
    public boolean m() {
        return session.isConnected();
    }

    /** True when media is loaded, so it is stopped before the next load. */
    public boolean F() {
        return mediaInfo != null;
    }

    /** Result of a request made without loaded media: nothing to do. */
    public static void x() {
    }

    /** Runs a pending request. */
    public static void G(p_2 request) {
        request.run();
    }

    /** Loads media: the receiver takes it and reports its status. */
    public void o(MediaLoadRequestData request) {
        if (!session.isConnected()) return;
        mediaInfo = request.mediaInfo;
        status = new s(mediaInfo);
        if (Boolean.FALSE.equals(request.autoplay)) status.playerState = 3;
        startPosition = Math.max(0, request.currentTime);
        startedAt = SystemClock.elapsedRealtime();
        notifyStatus();
    }

    /** Skips the ad break that is playing: the receiver goes back to the media. */
    public void skipAd() {
        if (status == null || !status.b_5) return;
        status.b_5 = false;
        status.adClip = null;
        notifyStatus();
    }

    public void stop() {
        mediaInfo = null;
        status = null;
        notifyStatus();
    }

    public void seek(long position) {
        startPosition = Math.max(0, position);
        startedAt = SystemClock.elapsedRealtime();
        notifyStatus();
    }

    private void notifyStatus() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MediaClientCallback callback : b) callback.onStatusUpdated();
        });
    }

    /** Has a media session. */
    public boolean h() {
        return mediaInfo != null;
    }

    /** Is loading the next item: never, there is no queue. */
    public boolean i() {
        return false;
    }

    public s f() {
        return status;
    }

    public MediaInfo e() {
        return mediaInfo;
    }

    /** Approximate stream position in ms. */
    public long b() {
        if (status == null) return 0;
        return status.playerState == 2 ? startPosition + SystemClock.elapsedRealtime() - startedAt : startPosition;
    }
}
