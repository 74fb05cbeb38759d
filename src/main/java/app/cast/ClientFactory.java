/*
 * Builds a concrete client for an API according to the type fixed at construction, and buildClient
 * receives the connection callbacks and the API options. Each case casts options to the type that
 * case expects, so a factory type must be paired with matching options or the cast throws
 * ClassCastException. Types 1 and 2 need non-null Cast options, type 4 turns the client settings
 * into a sign-in Bundle, and types without a case throw.
 */
package app.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.api.ApiOptions;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.api.NoOptions;
import app.builders.ClientBuilder;
import app.callbacks.CastClientKey;
import app.clients.BaseClient;
import app.clients.ClientSettings;
import app.clients.ServiceOptions;
import app.service.ServiceClient;
import app.signin.SignInOptions;
import app.signin.internal.SignInClient;
import app.text.TextFormatter;
import app.util.Preconditions;

public final class ClientFactory extends ClientBuilder
{

    /**
     * Chooses the client that buildClient creates; CastApiClient.API uses 0, and any value without
     * a case reaches the UnsupportedOperationException.
     */
    public final int type;

    @Override
    public final BaseClient buildClient(Context context,
                        Looper looper,
                        ClientSettings clientSettings,
                        ApiOptions options,
                        ConnectionCallbacks connectionCallbacks,
                        ConnectionFailedListener connectionFailedListener)
    {
        int type = this.type;
        switch (type)
        {
            case 0 :
                // The options are cast only to check their type, because the service client takes
                // no options.
                NoOptions accountWrapped = (NoOptions) options;
                return new CastServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
            case 1:
                CastClientKey dospOptions = (CastClientKey) options;
                // Missing options fail here with this message instead of failing on the field
                // reads below.
                Preconditions.checkNotNull(dospOptions, "Setting the API options is required.");

                return new CastDeviceClient(context, looper, clientSettings, dospOptions.castDevice, dospOptions.flags, dospOptions.extras, dospOptions.instanceId, connectionCallbacks, connectionFailedListener);

            case 2:
                dospOptions = (CastClientKey) options;
                Preconditions.checkNotNull(dospOptions, "Setting the API options is required.");

                // Unlike type 1, this passes the listener from the options and no instance id.
                return new DeferredAction(context, looper, clientSettings, dospOptions.castDevice, dospOptions.flags, dospOptions.listener, dospOptions.extras, connectionCallbacks, connectionFailedListener);

            default:
                Integer accountWrappedWrapped;
                switch (type)
                {
                    case 3 :
                        ServiceOptions serviceOptions = (ServiceOptions) options;
                        return new ServiceClient(context, looper, clientSettings, serviceOptions, connectionCallbacks, connectionFailedListener);
                    case 4 :
                        SignInOptions accountWrapped1 = (SignInOptions) options;

                        // sessionId is a nullable Integer, so it is unboxed into the bundle only
                        // when present, and a null session leaves the key out.
                        accountWrappedWrapped = clientSettings.sessionId;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", clientSettings.account);

                        if (accountWrappedWrapped != null)
                        {
                            bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", accountWrappedWrapped);
                        }

                        // The remaining sign-in entries are fixed defaults: for example, offline
                        // access and ID tokens are never requested, and prompt mode for auth codes
                        // is always on.
                        bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                        bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                        bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                        bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                        bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                        bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                        bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                        bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                        Bundle signInBundle = bundle;
                        return new SignInClient(context, looper, clientSettings, signInBundle, connectionCallbacks, connectionFailedListener);
                    case 5 :
                        TextFormatter.format(options);
                        throw null;
                    default :
                        // Reached by any type outside 0 to 5, such as -1 or 6.
                        throw new UnsupportedOperationException("buildClient must be implemented");
                }
        }
    }

    public ClientFactory(int type) {
        super();

        this.type = type;
    }
}
