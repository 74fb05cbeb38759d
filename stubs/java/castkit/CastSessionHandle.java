// Stand-in for the Cast SDK's CastSession: a connection to one receiver and its media client.
package castkit;

import com.google.android.gms.cast.CastDevice;

public class CastSessionHandle {
    public final CastDevice device;
    public final String sessionId;
    public final v5.l_2 client = new v5.l_2(this);
    boolean connected = true;

    public CastSessionHandle(CastDevice device, String sessionId) {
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

    public v5.l_2 getRemoteMediaClient() {
        return connected ? client : null;
    }
}
