/*
 * Parcelable pair of an application id and a session id, written as SafeParcel fields 1 and 2.
 * equals accepts nulls through Objects.equal, so two instances with both ids null compare equal,
 * and hashCode hashes the same two values.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import creators.ParcelableCreator;

public final class SessionInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SessionInfo> CREATOR;

    public final String applicationId;
    public final String sessionId;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionInfo)) {
            return false;
        }
        final SessionInfo other = (SessionInfo) o ;
        return Objects.equal(this.applicationId, other.applicationId)
                && Objects.equal(this.sessionId, other.sessionId);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.applicationId, this.sessionId});
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.applicationId);
        SafeParcelWriter.writeString(parcel, 2, this.sessionId);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    static {

        CREATOR = new ParcelableCreator(11);
    }

    /**
     * Neither id is checked, so either may be null, and both are parcelled as given.
     */
    public SessionInfo(final String applicationId, String sessionId) {
        super();
        this.applicationId = applicationId;
        this.sessionId = sessionId;
    }
}
