/*
 * Holds an app's measurement metadata as a parcelable value of final fields, which CallableTask
 * and ConsentRunnable read. The first constructor checks the package name, turns an empty app
 * instance id into null, and fixes sessionStartTime to 0 and trackingId to null. The second
 * constructor stores every argument exactly as given. writeToParcel writes the fields between an
 * object header and its finish call, each under a numeric field id, and writes the nullable crash
 * flag by hand.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ParcelCreatorFactory;
import common.Preconditions;
import parcel.AbstractSafeParcelable;

public final class AppMetadata
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ParcelCreatorFactory(27);
    public final String packageName;
    /**
     * Never empty when built through the first constructor, because an empty value is stored as
     * null there.
     */
    public final String appInstanceId;
    public final String firebaseInstanceId;
    public final long trialStartTime;
    public final String appVersion;
    public final long installTimestamp;
    public final long lastUpdateTime;
    public final String locale;
    public final boolean analyticsEnabled;
    public final boolean adsEnabled;
    public final long sessionStartTime;
    public final String timezone;
    public final long eventTime;
    public final int minimumSdkVersion;
    public final boolean dataCollectionEnabled;
    public final boolean tracingEnabled;
    public final String remoteConfigVersion;
    /**
     * Null means unset; writeToParcel then writes nothing for id 21, so unset goes out differently
     * from false.
     */
    public final Boolean crashReportingEnabled;
    /**
     * The reference is stored, not copied, so a caller who changes the list after construction
     * changes what is later parcelled.
     */
    public final List eventFilters;
    public final long batchTimestamp;
    public final String trackingId;
    /**
     * CallableTask and ConsentRunnable parse this field with ConsentSettings.fromString as consent
     * settings, not only as plain text.
     */
    public final String userAgent;
    public final String deviceModel;
    public final String osVersion;
    public final boolean optedOut;
    public final long configTimestamp;

    /**
     * Builds metadata from fresh values; sessionStartTime and trackingId cannot be set here. The
     * argument order differs from the second constructor: trialStartTime comes fourth here but
     * tenth there. Adjacent long and String arguments can therefore be swapped silently when
     * switching overloads.
     */
    public AppMetadata(String packageName, String appInstanceId, String firebaseInstanceId, long trialStartTime, String appVersion, long installTimestamp, long lastUpdateTime, String locale, boolean analyticsEnabled, boolean adsEnabled, String timezone, long eventTime, int minimumSdkVersion, boolean dataCollectionEnabled, boolean tracingEnabled, String remoteConfigVersion, Boolean crashReportingEnabled, long batchTimestamp, List eventFilters, String userAgent, String deviceModel, String osVersion, boolean optedOut, long configTimestamp) {
        Preconditions.checkNotNull(packageName);
        this.packageName = packageName;
        // Both "" and null end up as null, while "abc" is kept as is.
        this.appInstanceId = TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.trialStartTime = trialStartTime;
        this.appVersion = appVersion;
        this.installTimestamp = installTimestamp;
        this.lastUpdateTime = lastUpdateTime;
        this.locale = locale;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.timezone = timezone;
        // This is a constant rather than a parameter, so metadata built this way always writes 0
        // under id 13.
        this.sessionStartTime = 0L;
        this.eventTime = eventTime;
        this.minimumSdkVersion = minimumSdkVersion;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.tracingEnabled = tracingEnabled;
        this.remoteConfigVersion = remoteConfigVersion;
        this.crashReportingEnabled = crashReportingEnabled;
        this.batchTimestamp = batchTimestamp;
        this.eventFilters = eventFilters;
        // Likewise fixed, so id 24 is always written from null by this constructor.
        this.trackingId = null;
        this.userAgent = userAgent;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.optedOut = optedOut;
        this.configTimestamp = configTimestamp;
    }

    /**
     * Sets every field as passed, with no null check and no empty-to-null step. It can therefore
     * hold values that the first constructor would reject or normalize.
     */
    public AppMetadata(String packageName, String appInstanceId, String firebaseInstanceId, String appVersion, long installTimestamp, long lastUpdateTime, String locale, boolean analyticsEnabled, boolean adsEnabled, long trialStartTime, String timezone, long sessionStartTime, long eventTime, int minimumSdkVersion, boolean dataCollectionEnabled, boolean tracingEnabled, String remoteConfigVersion, Boolean crashReportingEnabled, long batchTimestamp, ArrayList eventFilters, String trackingId, String userAgent, String deviceModel, String osVersion, boolean optedOut, long configTimestamp) {
        this.packageName = packageName;
        this.appInstanceId = appInstanceId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.trialStartTime = trialStartTime;
        this.appVersion = appVersion;
        this.installTimestamp = installTimestamp;
        this.lastUpdateTime = lastUpdateTime;
        this.locale = locale;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.timezone = timezone;
        this.sessionStartTime = sessionStartTime;
        this.eventTime = eventTime;
        this.minimumSdkVersion = minimumSdkVersion;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.tracingEnabled = tracingEnabled;
        this.remoteConfigVersion = remoteConfigVersion;
        this.crashReportingEnabled = crashReportingEnabled;
        this.batchTimestamp = batchTimestamp;
        this.eventFilters = eventFilters;
        this.trackingId = trackingId;
        this.userAgent = userAgent;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.optedOut = optedOut;
        this.configTimestamp = configTimestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must reach finishObjectHeader at the end, and every field write
        // has to fall between these two calls.
        int headerPosition = androidx.mediarouter.app.SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each value is tagged with the id passed here, and ids do not follow field order
        // (trialStartTime goes out as 11), so changing an id changes the parcel format.
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 2, this.packageName);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 3, this.appInstanceId);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 4, this.firebaseInstanceId);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 5, this.appVersion);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 6, this.installTimestamp);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 7, this.lastUpdateTime);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 8, this.locale);
        androidx.mediarouter.app.SafeParcelWriter.writeBoolean(parcel, 9, this.analyticsEnabled);
        androidx.mediarouter.app.SafeParcelWriter.writeBoolean(parcel, 10, this.adsEnabled);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 11, this.trialStartTime);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 12, this.timezone);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 13, this.sessionStartTime);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 14, this.eventTime);
        androidx.mediarouter.app.SafeParcelWriter.writeInt(parcel, 15, this.minimumSdkVersion);
        androidx.mediarouter.app.SafeParcelWriter.writeBoolean(parcel, 16, this.dataCollectionEnabled);
        androidx.mediarouter.app.SafeParcelWriter.writeBoolean(parcel, 18, this.tracingEnabled);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 19, this.remoteConfigVersion);
        // Written by hand because the value may be null. When it is null, nothing goes out for id
        // 21; otherwise a 4-byte 1 or 0 follows the header. The header packs size above id: (4 <<
        // 16) | 21 = 262144 + 21 = 262165.
        Boolean bl = this.crashReportingEnabled;
        if (bl != null) {
            // header of field 21 with a four byte value
            parcel.writeInt(262165);
            parcel.writeInt(bl.booleanValue() ? 1 : 0);
        }
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 22, this.batchTimestamp);
        androidx.mediarouter.app.SafeParcelWriter.writeList(parcel, 23, this.eventFilters);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 24, this.trackingId);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 25, this.userAgent);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 26, this.deviceModel);
        androidx.mediarouter.app.SafeParcelWriter.writeString(parcel, 27, this.osVersion);
        androidx.mediarouter.app.SafeParcelWriter.writeBoolean(parcel, 28, this.optedOut);
        androidx.mediarouter.app.SafeParcelWriter.writeLong(parcel, 29, this.configTimestamp);
        androidx.mediarouter.app.SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
