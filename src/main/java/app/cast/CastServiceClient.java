/*
 * Base client subclass that binds to the Cast service: it supplies the bind action, the service
 * descriptor, a minimum version and the full feature list, and turns the bound IBinder into the
 * ValueMapper that StringArrayWriter sends transactions through.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.castfeatures.CastFeatures;
import app.clients.BaseClient;
import app.clients.ClientSettings;
import app.features.Feature;

public final class CastServiceClient extends BaseClient {
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        ValueMapper localInterface = null;

        // A null binder yields null; otherwise an in-process implementation is reused when it is
        // already a ValueMapper, and any other binder is wrapped in a new one.
        if (binder != null) {
            IInterface queried = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            localInterface = queried instanceof ValueMapper ? (ValueMapper) queried : new ValueMapper(binder);
        }

        return localInterface;
    }

    public CastServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener)
    {

        super(context, looper, 161, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CastFeatures.allFeatures;
    }

    @Override
    public final int getMinimumVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getBindAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}
