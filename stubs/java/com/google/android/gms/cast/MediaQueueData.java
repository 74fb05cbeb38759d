// Stand-in for the Cast SDK's MediaQueueData (type only: the app never builds a queue).
package com.google.android.gms.cast;

import android.os.Parcel;

import safeparcel.ParcelableBase;

public final class MediaQueueData extends ParcelableBase {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
