// Stand-in for the Cast SDK's CastSession (obfuscated names): a() connected, d() device, e() media client, a_9 Cast listeners.
package u5;

import com.google.android.gms.cast.CastDevice;

import java.util.LinkedHashSet;
import java.util.Set;

import castkit.CastSessionHandle;

public class d_2 extends CastSessionHandle {
    /** Binder to the session service: none here, the session is local. */
    public t_2 a_5;
    public final Set<Object> a_9 = new LinkedHashSet<>();

    public d_2(CastDevice device, String sessionId) {
        super(device, sessionId);
    }

    public boolean a() {
        return isConnected();
    }

    public CastDevice d() {
        return device;
    }

    public v5.l_2 e() {
        return getRemoteMediaClient();
    }
}
