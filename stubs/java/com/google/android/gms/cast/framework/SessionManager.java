// Stand-in for the Cast SDK's SessionManager: no receiver is ever found, so a session exists only once a test starts one.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final List<SessionManagerListener> listeners = new CopyOnWriteArrayList<>();
    private CastSession current;

    public CastSession getCurrentCastSession() {
        return current;
    }

    public CastSession getCurrentSession() {
        return current;
    }

    public void addSessionManagerListener(SessionManagerListener listener) {
        // A null listener is ignored here; the Cast SDK throws NullPointerException.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener listener) {
        listeners.remove(listener);
    }

    /** Connects to the given receiver (only a test's own call does this) and tells the listeners. */
    public CastSession startSession(CastDevice device) {
        endCurrentSession();
        current = new CastSession(device, UUID.randomUUID().toString());
        // No onSessionStarting call precedes this, unlike the Cast SDK.
        for (SessionManagerListener l : listeners) l.onSessionStarted(current, current.sessionId);
        return current;
    }

    public void endCurrentSession() {
        CastSession session = current;
        if (session == null) return;
        current = null;
        session.disconnect();
        for (SessionManagerListener l : listeners) l.onSessionEnded(session, 0);
    }
}
