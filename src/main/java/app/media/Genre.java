/*
 * A parcelable genre record with id, name and code that is built only from a Parcel here;
 * writeToParcel writes the three fields in the same order the constructor reads them.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public final class Genre implements Parcelable {

    public final int id;
    public final String name;
    public final String code;

    public Genre(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }
    public static final Creator<Genre> CREATOR = new ParcelCreator(19);

    @Override
    public int describeContents() {
        return 0;
    }
}
