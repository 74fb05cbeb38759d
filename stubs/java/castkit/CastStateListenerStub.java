// Stand-in for the Cast SDK's binder stub that carries a cast-state listener.
package castkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class CastStateListenerStub extends Binder implements IInterface {
    public final Object listener;

    public CastStateListenerStub(Object listener) {
        this.listener = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
