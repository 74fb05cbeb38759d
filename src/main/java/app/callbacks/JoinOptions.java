/*
 * Parcelable join options that hold a single int connection type. Equality and the hash depend
 * only on that value, and writeToParcel writes it as field 2 inside a SafeParcel object header.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import creators.ParcelableCreator;

public final class JoinOptions extends AbstractSafeParcelable {

    public static final Parcelable.Creator<JoinOptions> CREATOR;

    public final int connectionType;

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JoinOptions)) {
            return false;
        }
        final JoinOptions other = (JoinOptions) o ;
        return this.connectionType == other.connectionType;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.connectionType});
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 2, this.connectionType);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public final String toString() {
        // Maps 0 to STRONG, 2 to INVISIBLE, and any other value, 1 included, to UNKNOWN. For
        // example, connectionType 2 prints "joinOptions(connectionType=INVISIBLE)".
        final String typeName = (connectionType != 0) ? ((connectionType != 2) ? "UNKNOWN" : "INVISIBLE") : "STRONG";
        return String.format("joinOptions(connectionType=%s)", typeName);
    }

    static {

        CREATOR = new ParcelableCreator(15);
    }

    public JoinOptions(int connectionType) {
        super();
        this.connectionType = connectionType;
    }
}
