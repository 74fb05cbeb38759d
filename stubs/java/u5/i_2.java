// Stand-in for the Cast SDK's SessionManager: no receiver is ever found, so a session exists only once a test starts one.
package u5;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import castkit.CastSessionHandle;

public class i_2 {
    private final List<SessionManagerListener> listeners = new CopyOnWriteArrayList<>();
    private d_2 current;

    public d_2 c() {
        return current;
    }

    public void a(SessionManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void e(SessionManagerListener listener) {
        listeners.remove(listener);
    }

    public CastSessionHandle getCurrentSession() {
        return current;
    }

    public void addSessionListener(SessionManagerListener listener) {
        a(listener);
    }

    public void removeSessionListener(SessionManagerListener listener) {
        e(listener);
    }

    /** Connects to the given receiver (only a test's own call does this) and tells the listeners. */
    public d_2 startSession(CastDevice device) {
        endCurrentSession();
        current = new d_2(device, UUID.randomUUID().toString());
        for (SessionManagerListener l : listeners) l.onSessionStarted(current, current.sessionId);
        return current;
    }

    public void endCurrentSession() {
        d_2 session = current;
        if (session == null) return;
        current = null;
        session.disconnect();
        for (SessionManagerListener l : listeners) l.onSessionEnded(session, 0);
    }
}
