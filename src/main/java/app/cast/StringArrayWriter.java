/*
 * Remote call that sends a string array to the Cast service. Given the connected CastServiceClient
 * and a TaskSource, it writes a ParcelCallback followed by the strings into a parcel from the
 * client's ValueMapper and transacts it. The request type picks both the transaction code and the
 * callback's own type.
 */
package app.cast;

import android.os.Parcel;

import app.calls.RemoteCall;
import app.clients.BaseClient;
import app.tasks.TaskSource;

import com.google.android.gms.internal.cast.z_2;

public final class StringArrayWriter implements RemoteCall
{
    public final int requestType;

    public final String[] strings;

    @Override
    public final void accept(BaseClient client, Object obj)
    {
        int requestType = this.requestType;
        // Type 0 sends code 6 with callback type 1, type 1 sends code 5 with callback type 0, and
        // any other type sends code 7 with callback type 2; CastApiClient.sendStrings uses type 1.
        switch (requestType)
        {
            case 0:
                CastServiceClient castServiceClient = (CastServiceClient) client;

                TaskSource taskSource = (TaskSource) obj;

                ParcelCallback dospCallback = new ParcelCallback(taskSource, 1);

                ValueMapper caller = (ValueMapper) castServiceClient.getService();

                Parcel parcel = caller.obtainParcel();

                // The callback is written before the strings, so the receiving side must read them
                // in this order.
                z_2.d(parcel, dospCallback);
                parcel.writeStringArray(strings);

                caller.transact(parcel, 6);

                return;
            case 1:
                castServiceClient = (CastServiceClient) client;

                taskSource = (TaskSource) obj;

                dospCallback = new ParcelCallback(taskSource, 0);

                caller = (ValueMapper) castServiceClient.getService();

                parcel = caller.obtainParcel();

                z_2.d(parcel, dospCallback);
                parcel.writeStringArray(strings);

                caller.transact(parcel, 5);

                return;
            default:
                castServiceClient = (CastServiceClient) client;

                taskSource = (TaskSource) obj;

                dospCallback = new ParcelCallback(taskSource, 2);

                caller = (ValueMapper) castServiceClient.getService();

                parcel = caller.obtainParcel();

                z_2.d(parcel, dospCallback);
                parcel.writeStringArray(strings);

                caller.transact(parcel, 7);
        }
    }

    public StringArrayWriter(CastApiClient apiClient, String[] strings, int requestType) {
        super();

        this.requestType = requestType;
        this.strings = strings;
    }
}
