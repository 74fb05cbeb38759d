// Stand-in for the Cast SDK's SessionManagerListener.
package com.google.android.gms.cast.framework;

import castkit.CastSessionHandle;

public interface SessionManagerListener {
    void onSessionStarted(CastSessionHandle session, String sessionId);

    void onSessionEnded(CastSessionHandle session, int error);
}
