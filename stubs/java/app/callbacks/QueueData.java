// Stand-in for the Cast SDK's MediaQueueData (type only: the app never builds a queue).
package app.callbacks;

import android.os.Parcel;

import safeparcel.ParcelableBase;

public final class QueueData extends ParcelableBase {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
