// Stand-in for the Cast SDK's link to its remote CastContext.
package castkit;

import com.google.android.gms.cast.internal.Logger;
import ipc.RemoteProxy;

public class CastContextBridge {
    public static final Logger logger = new Logger("CastContext");
    public final RemoteProxy remote = new RemoteProxy("com.google.android.gms.cast.framework.ICastContext");
}
