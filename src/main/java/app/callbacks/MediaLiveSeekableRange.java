/*
 * Parcelable description of the seekable window of a live stream: start and end times, and flags
 * for a moving window and a finished live stream. equals and hashCode compare all four values.
 * Times are clamped so they are never negative.
 */
package app.callbacks;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import creators.ParcelableCreator;

public final class MediaLiveSeekableRange extends AbstractSafeParcelable {

    public static final Logger logger;
    public static final Parcelable.Creator<MediaLiveSeekableRange> CREATOR;
    public final long startTime;
    public final long endTime;
    public final boolean isMovingWindow;
    public final boolean isLiveDone;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaLiveSeekableRange)) {
            return false;
        }
        final MediaLiveSeekableRange other = (MediaLiveSeekableRange) o ;
        return this.startTime == other.startTime && this.endTime == other.endTime
                && this.isMovingWindow == other.isMovingWindow && this.isLiveDone == other.isLiveDone;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[] {
                this.startTime, this.endTime, this.isMovingWindow, this.isLiveDone
        });
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeLong(parcel, 2, this.startTime);
        SafeParcelWriter.writeLong(parcel, 3, this.endTime);
        SafeParcelWriter.writeBoolean(parcel, 4, this.isMovingWindow);
        SafeParcelWriter.writeBoolean(parcel, 5, this.isLiveDone);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);

    }

    /**
     * The parameter order (isMovingWindow, startTime, endTime, isLiveDone) differs from the field
     * order and from the parcel field numbers 2 to 5, so callers must pass the arguments in this
     * order.
     */
    public MediaLiveSeekableRange(final boolean isMovingWindow, final long startTime,
                                  final long endTime, final boolean isLiveDone) {
        super();
        // Negative times are clamped to 0. For example, startTime -500 becomes 0 and endTime 30000
        // stays 30000. The end is not checked against the start.
        this.startTime = Math.max(startTime, 0L);
        this.endTime = Math.max(endTime, 0L);
        this.isMovingWindow = isMovingWindow;
        this.isLiveDone = isLiveDone;
    }

    static {

        logger = new Logger("MediaLiveSeekableRange");
        CREATOR = new ParcelableCreator(19);
    }
}
