/*
 * Parcelable launch options: whether to relaunch a running application, a language tag, whether
 * the receiver is Android-compatible, and optional SessionInfo credentials. equals and hashCode
 * cover all four fields, while toString leaves out the credentials. The no-argument constructor
 * fills the language from the device's default locale.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import app.cast.StringUtils;
import creators.ParcelableCreator;

public final class LaunchOptions extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new ParcelableCreator(16);
    public final String language;
    public final boolean relaunchIfRunning;
    public final boolean androidReceiverCompatible;
    public final SessionInfo credentials;

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LaunchOptions)) {
            return false;
        }
        final LaunchOptions other = (LaunchOptions) o ;
        return this.relaunchIfRunning == other.relaunchIfRunning && StringUtils.equal(this.language,
                other.language) && this.androidReceiverCompatible == other.androidReceiverCompatible
                && StringUtils.equal(this.credentials, other.credentials);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.relaunchIfRunning, this.language, this.androidReceiverCompatible, this.credentials});
    }

    public final String toString() {
        // The capacity is 71 plus the language length. String.valueOf turns a null language into
        // "null", so its length, 4, is counted instead of throwing an exception.
        final StringBuilder sb = new StringBuilder(71 + String.valueOf(language).length());
        sb.append("LaunchOptions(relaunchIfRunning=");
        sb.append(relaunchIfRunning);
        sb.append(", language=");
        sb.append(language);
        sb.append(", androidReceiverCompatible: ");
        sb.append(androidReceiverCompatible);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeBoolean(parcel, 2, this.relaunchIfRunning);
        SafeParcelWriter.writeString(parcel, 3, this.language);
        SafeParcelWriter.writeBoolean(parcel, 4, this.androidReceiverCompatible);
        // The credentials may be null, which is the default from the no-argument constructor.
        SafeParcelWriter.writeParcelable(parcel, 5, this.credentials, flags);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);

    }

    /**
     * Defaults are relaunch off, the locale-derived language, not Android-compatible, and no
     * credentials.
     */
    public LaunchOptions() {
        this(false, defaultLanguage(), false, null);
    }

    /**
     * Joins the default locale's language, country and variant with hyphens and skips empty parts.
     * For example, a locale with language en and country US gives "en-US", and with variant POSIX
     * it gives "en-US-POSIX". A locale with only a language gives just that language, such as
     * "fr".
     */
    private static String defaultLanguage() {
        final Locale default1 = Locale.getDefault();
        Pattern languagePattern = StringUtils.LANGUAGE_PATTERN;
        final StringBuilder builder = new StringBuilder(20);
        builder.append(default1.getLanguage());
        final String country = default1.getCountry();
        if (!TextUtils.isEmpty(country)) {
            builder.append('-');
            builder.append(country);
        }
        final String variant = default1.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            builder.append('-');
            builder.append(variant);
        }
        return builder.toString();
    }

    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, SessionInfo credentials) {
        super();
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.credentials = credentials;
    }
}
