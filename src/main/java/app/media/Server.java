/*
 * One server entry used by Stream, holding id, name, url, raw header text, a dlna flag and a
 * quality code, and carried through a Parcel.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import util.Lookup;

public final class Server implements Parcelable {

    public int id;
    public String name;
    public String url;
    public String headers;
    public boolean dlna;
    public int quality;

    public Server(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.headers = in.readString();
        this.dlna = in.readByte() != 0;
        int quality = in.readInt();
        // -1 means no quality and becomes 0; any other value is an index into Lookup.values(5).
        this.quality = quality != -1 ? Lookup.values(5)[quality] : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.headers);
        dest.writeByte((byte) (this.dlna ? 1 : 0));
        // This is the inverse of the read: 0 is written as -1 and other codes as their
        // Lookup.ordinal.
        dest.writeInt(this.quality == 0 ? -1 : Lookup.ordinal(this.quality));
    }

    public Server() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Server> CREATOR = new ParcelCreator(20);

    @Override
    public String toString() {
        return this.name;
    }
}
