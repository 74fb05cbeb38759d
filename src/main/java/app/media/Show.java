/*
 * A show record with name, images, url, summary, season, episode count, watched flag and genre
 * ids; shows sort by name and can be passed through a Parcel.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public final class Show implements Comparable, Parcelable {

    public int id;
    public String name;
    public String image;
    public String banner;
    public String url;
    public String summary;
    public int season;
    public int episodeCount;
    public boolean watched;
    public List genreIds;

    public Show() {
    }

    @Override
    public int compareTo(Object s) {
        Show show = (Show) s;
        return this.name.compareTo(show.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Url is written before image, unlike the field order; the Parcel constructor reads in
        // this same order, and genreIds come last as a plain list.
        dest.writeString(this.url);
        dest.writeString(this.image);
        dest.writeString(this.banner);
        dest.writeString(this.summary);
        dest.writeInt(this.season);
        dest.writeInt(this.episodeCount);
        dest.writeByte((byte) (this.watched ? 1 : 0));
        dest.writeList(this.genreIds);
    }

    public Show(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.image = in.readString();
        this.banner = in.readString();
        this.summary = in.readString();
        this.season = in.readInt();
        this.episodeCount = in.readInt();
        this.watched = in.readByte() != 0;
        this.genreIds = new ArrayList();
        in.readList(this.genreIds, Integer.class.getClassLoader());
    }

    public static final Creator<Show> CREATOR = new ParcelCreator(17);
}
