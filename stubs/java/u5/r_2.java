// Stand-in for the Cast SDK's session binder proxy (obfuscated): b() makes a request parcel, Y(parcel, code) transacts.
package u5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class r_2 implements t_2 {
    public final IBinder remote;

    public r_2(IBinder remote) {
        this.remote = remote;
    }

    public Parcel b() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
        return data;
    }

    public Parcel Y(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
