/*
 * Describes one episode, with its name, overview, image, season and number and a list of links,
 * and turns itself into a Parcel and back so it can be passed between components. Links are
 * written as a typed list and rebuilt as VideoLink objects, so the list should hold only VideoLink
 * entries.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public final class Episode implements Parcelable {

    public final int id;
    public final String name;
    public final String overview;
    public final String image;
    public final int number;
    public final int season;
    public List links;


    /**
     * Season comes before number, as it does in the parcel layout; the given list reference is
     * stored as is.
     */
    public Episode(int id, String name, String overview, String image, int season, int number, ArrayList linkList) {
        this.id = id;
        this.name = name;
        this.overview = overview;
        this.image = image;
        this.links = linkList;
        this.season = season;
        this.number = number;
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
        dest.writeInt(this.season);
        dest.writeInt(this.number);
        // This list is read back with VideoLink.CREATOR, so every element must be a VideoLink; the
        // fields are read in this same order.
        dest.writeTypedList(this.links);
    }

    public Episode(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.overview = in.readString();
        this.image = in.readString();
        this.season = in.readInt();
        this.number = in.readInt();
        this.links = in.createTypedArrayList(VideoLink.CREATOR);
    }

    public static final Creator<Episode> CREATOR = new ParcelCreator(12);

    @Override
    public String toString() {
        return "Episodio{" + "id=" + id + ", name='" + name + '\'' + ", overview='" + overview + '\'' + ", image='" + image + '\'' + ", season=" + season + ", number=" + number + ", linkList=" + links + '}';
    }
}
