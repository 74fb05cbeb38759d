/*
 * Parcelable request to load media, holding either a MediaInfo or MediaQueueData plus playback
 * settings, custom JSON data, and session and credential strings. customData is kept as a
 * JSONObject but is parcelled as its JSON string, which writeToParcel stores into the json field
 * just before writing. equals and hashCode cover every constructor field; the derived json field
 * takes part in neither.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.JsonUtils;

import java.util.Arrays;

import creators.ParcelableCreator;
import org.json.JSONObject;

public final class MediaLoadRequestData extends AbstractSafeParcelable {

    public static final Logger logger = new Logger("MediaLoadRequestData");
    public static final Parcelable.Creator<MediaLoadRequestData> CREATOR = new ParcelableCreator(21);
    public final MediaInfo mediaInfo;
    public final MediaQueueData queueData;
    /**
     * Boxed so that null can mean "not given", which writeToParcel keeps apart from false.
     */
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;
    public final long[] activeTrackIds;
    /**
     * Held by reference as passed in, so later changes to the JSONObject appear in the next
     * writeToParcel.
     */
    public final JSONObject customData;
    public final String sessionId;
    public final String credentials;
    public final String credentialsType;
    public final String language;
    public final long requestTime;

    /**
     * Only written by writeToParcel, from customData; it is null until the first write and
     * whenever customData is null.
     */
    public String json;

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaLoadRequestData)) {
            return false;
        }
        final MediaLoadRequestData other = (MediaLoadRequestData) o ;
        // customData is compared through JsonUtils because JSONObject.equals only checks
        // identity.
        return JsonUtils.areJsonValuesEquivalent(this.customData, other.customData) &&
                Objects.equal(this.mediaInfo, other.mediaInfo) &&
                Objects.equal(this.queueData, other.queueData) &&
                Objects.equal(this.autoplay, other.autoplay) &&
                this.currentTime == other.currentTime &&
                this.playbackRate == other.playbackRate &&
                Arrays.equals(this.activeTrackIds, other.activeTrackIds) &&
                Objects.equal(this.sessionId, other.sessionId) &&
                Objects.equal(this.credentials, other.credentials) &&
                Objects.equal(this.credentialsType, other.credentialsType) &&
                Objects.equal(this.language, other.language) &&
                this.requestTime == other.requestTime;
    }

    public final int hashCode() {
        // JSONObject does not override hashCode, so its string form is hashed instead. The track
        // ids are hashed by content, as equals compares them.
        return Arrays.hashCode(new Object[]{
                this.mediaInfo,
                this.queueData,
                this.autoplay, this.currentTime,
                this.playbackRate,
                Arrays.hashCode(this.activeTrackIds),
                String.valueOf(this.customData),
                this.sessionId,
                this.credentials,
                this.credentialsType,
                this.language, this.requestTime
        });
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Refreshed on every write, so the parcel always carries customData's current JSON text.
        this.json = ((customData == null) ? null : customData.toString());
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 2, this.mediaInfo, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, this.queueData, flags);
        // A null autoplay writes nothing at all, so the field is absent from the parcel rather
        // than sent as false. A non-null value is written directly as two ints: a fixed leading
        // value, then 1 for true or 0 for false.
        if (autoplay != null) {
            parcel.writeInt(262148);
            parcel.writeInt(autoplay ? 1 : 0);
        }
        SafeParcelWriter.writeLong(parcel, 5, this.currentTime);
        SafeParcelWriter.writeDouble(parcel, 6, this.playbackRate);
        // The array is written as given and may be null.
        SafeParcelWriter.writeLongArray(parcel, 7, this.activeTrackIds);
        SafeParcelWriter.writeString(parcel, 8, this.json);
        SafeParcelWriter.writeString(parcel, 9, this.sessionId);
        SafeParcelWriter.writeString(parcel, 10, this.credentials);
        SafeParcelWriter.writeString(parcel, 11, this.credentialsType);
        SafeParcelWriter.writeString(parcel, 12, this.language);
        SafeParcelWriter.writeLong(parcel, 13, this.requestTime);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Stores every argument directly: the track id array and the JSON object are not copied, and
     * neither is checked for null.
     */
    public MediaLoadRequestData(MediaInfo mediaInfo, MediaQueueData queueData, Boolean autoplay,
                                 long currentTime, double playbackRate, long[] activeTrackIds,
                                 JSONObject customData, String sessionId, String credentials,
                                 String credentialsType, String language, long requestTime) {
        super();
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
        this.sessionId = sessionId;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
        this.language = language;
        this.requestTime = requestTime;
    }
}
