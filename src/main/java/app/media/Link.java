/*
 * A name and url pair that can be passed through a Parcel.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public final class Link implements Parcelable {

    public final String url;
    public final String name;

    public Link(String name, String url) {
        this.url = url;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Url is written before name, the reverse of the public constructor's argument order; the
        // Parcel constructor reads them url first.
        dest.writeString(this.url);
        dest.writeString(this.name);
    }

    public Link(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
    }

    public static final Creator<Link> CREATOR = new ParcelCreator(13);
}
