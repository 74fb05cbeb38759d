package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public final class Season implements Comparable, Parcelable {
    public final int id;
    public final String name;
    public final String overview;
    public final String poster;
    public final String backdrop;
    public final String year;
    public final String rating;
    public final String genre;
    public final int order;
    public final List episodes;
    public final String tag;
    public final boolean favorite;
    public int progress;
    public String notes;
    public List links;

    public Season(int id, String name, String overview, String poster, String year, String rating, int order, String genre, boolean favorite, ArrayList episodes, String tag) {
        this.id = id;
        this.name = name;
        this.overview = overview;
        this.poster = poster;
        // This constructor always sets backdrop to empty. Only the parcel constructor restores a
        // different value.
        this.backdrop = "";
        this.year = year;
        this.rating = rating;
        this.genre = genre;
        this.order = order;
        this.favorite = favorite;
        this.episodes = episodes;
        this.tag = tag;
    }

    @Override
    public int compareTo(Object o) {
        int nextOrder = ((Season)o).order;
        return this.order == nextOrder ? 0 : this.order < nextOrder ? 1 : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p1, int flags) {
        p1.writeInt(this.id);
        p1.writeString(this.name);
        p1.writeString(this.overview);
        p1.writeString(this.poster);
        p1.writeString(this.backdrop);
        p1.writeString(this.year);
        p1.writeString(this.rating);
        p1.writeString(this.genre);
        p1.writeInt(this.order);
        p1.writeInt(this.progress);
        p1.writeString(this.notes);
        p1.writeString(this.tag);
        p1.writeByte((byte) (this.favorite ? 1 : 0));
        p1.writeList(this.episodes);
        p1.writeTypedList(this.links);
    }

    public Season(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.overview = in.readString();
        this.poster = in.readString();
        this.backdrop = in.readString();
        this.year = in.readString();
        this.rating = in.readString();
        this.genre = in.readString();
        this.order = in.readInt();
        this.progress = in.readInt();
        this.notes = in.readString();
        this.tag = in.readString();
        this.favorite = in.readByte() != 0;

        // Episode entries are resolved with the class loader that loaded Integer.
        this.episodes = new ArrayList();
        in.readList(this.episodes, Integer.class.getClassLoader());

        // Links are always rebuilt as VideoLink.
        this.links = in.createTypedArrayList(VideoLink.CREATOR);
    }

    public static final Creator<Season> CREATOR = new ParcelCreator(15);
}
