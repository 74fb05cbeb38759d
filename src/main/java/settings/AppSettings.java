/*
 * Tracks a Cast session through the two SessionManagerListener callbacks shown: a start stores the
 * session and raises both static flags, and an end drops it and lowers both, so castConnected and
 * premium always change together here. Screens reach the live object through the static instance,
 * which the most recent constructor call sets.
 */
package settings;

import android.app.Activity;

import com.google.android.gms.cast.framework.SessionManagerListener;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Cast session state: MainActivity registers one instance as the session listener; castConnected
 * tells the screens to hand playback to the receiver, whose media client getSessionManager gives.
 * premium is the same state as the stream list reads it (remote playback: castable servers only,
 * rows go to the receiver); hideUnavailable is a stream-list flag.
 */
public final class AppSettings implements SessionManagerListener {
    public static boolean castConnected;
    public static boolean premium;
    public static boolean hideUnavailable;
    public static AppSettings instance;
    public final Activity activity;
    private CastSession session;

    public AppSettings(Activity activity) {
        this.activity = activity;
        instance = this;
    }

    /**
     * Null whenever no session is held, that is before the first start and after any end, so
     * callers must check it.
     */
    public RemoteMediaClient getSessionManager() {
        return session == null ? null : session.getRemoteMediaClient();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        this.session = session;
        premium = castConnected = true;
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        this.session = null;
        premium = castConnected = false;
    }
}
