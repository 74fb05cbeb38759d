// Stand-in for the Cast SDK's MediaQueueData (type only: the app never builds a queue).
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class MediaQueueData extends AbstractSafeParcelable {
    /**
     * Writes nothing here; the SDK writes its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
