// Stand-in for the Cast SDK's SessionManagerListener.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener {
    void onSessionStarted(CastSession session, String sessionId);

    void onSessionEnded(CastSession session, int error);
}
