/*
 * A media entry with text, image, watched flag and number, parcelable for passing between
 * components, which can take an id drawn from a class-wide counter.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public final class MediaItem implements Parcelable {

    public static final Creator<MediaItem> CREATOR = new ParcelCreator(11);
    /**
     * Shared by all instances, it holds the id that the next constructor call with id -1 will
     * receive.
     */
    public static int nextId = 1;
    public final String name;
    public final String overview;
    public final String image;
    public final int number;
    public final boolean watched;
    public List links;
    public int id;

    public MediaItem(int id, String name, String overview, String image, boolean watched, int number) {
        // -1 asks for the next free id
        if (id == -1) {
            // The first -1 call gets 1 and moves the counter to 2, and the next gets 2; explicit
            // ids leave the counter unchanged.
            id = nextId;
            nextId += 1;
        }
        this.id = id;
        this.name = name;
        this.overview = overview;
        this.image = image;
        this.watched = watched;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.overview);
        dest.writeString(this.image);
        // Links sit between image and watched in the parcel, and the Parcel constructor reads them
        // back at that position into a fresh list.
        dest.writeList(this.links);
        dest.writeByte((byte) (this.watched ? 1 : 0));
        dest.writeInt(this.number);
    }

    public MediaItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.overview = in.readString();
        this.image = in.readString();
        this.links = new ArrayList();
        in.readList(this.links, Integer.class.getClassLoader());
        this.watched = in.readByte() != 0;
        this.number = in.readInt();
    }
}
