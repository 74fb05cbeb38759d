// Stand-in for the Cast SDK's CastSession: a connection to one receiver and its media client and its Cast listeners.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.LinkedHashSet;
import java.util.Set;

public class CastSession {
    public final CastDevice device;
    public final String sessionId;
    public final RemoteMediaClient client = new RemoteMediaClient(this);
    boolean connected = true;
    /** Binder to the session service: none here, the session is local. */
    public u5.t_2 a_5;
    public final Set<Object> castListeners = new LinkedHashSet<>();

    public CastSession(CastDevice device, String sessionId) {
        this.device = device;
        this.sessionId = sessionId;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public CastDevice getCastDevice() {
        return device;
    }

    /**
     * No main-thread check here, unlike the Cast SDK, which throws when called off the main
     * thread.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? client : null;
    }
}
