// Stand-in for the Cast SDK's UIMediaController: binds views, follows the session and forwards media status to its
// listener; n() unbinds every view.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UIMediaController extends RemoteMediaClient.Callback implements SessionManagerListener {
    public final Activity activity;
    public RemoteMediaClient.Callback postRemoteMediaClientListener;
    public final Map<View, UIController> uiControllers = new HashMap<>();
    public final Collection<Object> a_9 = new ArrayList<>();
    /** Seek and text state shared by the bound controllers. */
    public final Object a_10 = new Object();
    /** Image and volume state shared by the bound controllers. */
    public final Object a_11 = new Object();
    public SessionManager sessionManager;
    private RemoteMediaClient client;

    public UIMediaController(Activity activity) {
        this.activity = activity;
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        sessionManager.addSessionManagerListener(this);
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) attach(session.getRemoteMediaClient());
    }

    private void attach(RemoteMediaClient c) {
        if (client != null) client.callbacks.remove(this);
        client = c;
        if (c != null) c.callbacks.add(this);
    }

    public RemoteMediaClient client() {
        return client;
    }

    public void bindViewToUIController(View view, UIController controller) {
        uiControllers.put(view, controller);
        // Only refreshes status; the Cast SDK also hands the controller the current session when
        // one is connected.
        controller.onMediaStatusUpdated();
    }

    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable play, Drawable pause, Drawable stop, View loading, boolean hideWhenStopped) {
        // Flips the local player state and icon only; the Cast SDK's toggle sends play or pause to
        // the receiver, and stop, loading and hideWhenStopped are ignored here.
        view.setOnClickListener(v -> {
            MediaStatus status = client == null ? null : client.getMediaStatus();
            if (status == null) return;
            status.playerState = status.playerState == 2 ? 3 : 2;
            view.setImageDrawable(status.playerState == 2 ? pause : play);
        });
    }

    public void n() {
        for (View v : uiControllers.keySet()) v.setOnClickListener(null);
        attach(null);
    }

    @Override
    public void onStatusUpdated() {
        for (UIController controller : uiControllers.values()) controller.onMediaStatusUpdated();
        if (postRemoteMediaClientListener != null) postRemoteMediaClientListener.onStatusUpdated();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        attach(session.getRemoteMediaClient());
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        attach(null);
    }
}
