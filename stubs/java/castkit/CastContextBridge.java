// Stand-in for the Cast SDK's link to its remote CastContext.
package castkit;

import ipc.RemoteProxy;

public class CastContextBridge {
    public static final z5.b_2 logger = new z5.b_2("CastContext");
    public final RemoteProxy remote = new RemoteProxy("com.google.android.gms.cast.framework.ICastContext");
}
