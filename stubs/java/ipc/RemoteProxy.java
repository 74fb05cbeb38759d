// Stand-in for the binder proxy of the Cast SDK's remote CastContext: there is no Cast service, so one-way calls are dropped.
package ipc;

import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy {
    public final String descriptor;

    public RemoteProxy(String descriptor) {
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transactOneWay(Parcel data, int code) throws RemoteException {
        data.recycle();
    }
}
