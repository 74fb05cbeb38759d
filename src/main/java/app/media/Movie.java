/*
 * Parcelable movie record that can be passed between Android components. The main constructor
 * builds it from listing data, writeToParcel flattens every field, and the Parcel constructor
 * rebuilds the fields in the same order. Most fields are final, but progress, notes and links can
 * change, and the main constructor leaves them at 0 or null. compareTo sorts movies by the order
 * field, highest first.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public final class Movie implements Comparable, Parcelable {
    public final int id;
    public final String name;
    public final String overview;
    public final String poster;
    public final String backdrop;
    public final String year;
    public final String rating;
    public final String genre;
    public final int order;
    public final List genreIds;
    public final String tag;
    public final boolean favorite;
    /**
     * The main constructor never sets this field or the two below it, so they stay 0 or null until
     * a caller assigns them.
     */
    public int progress;
    public String notes;
    public List links;

    public Movie(int id, String name, String overview, String poster, String year, String rating, int order, String genre, boolean favorite, ArrayList genreIds, String tag) {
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
        this.genreIds = genreIds;
        this.tag = tag;
    }

    @Override
    public int compareTo(Object o) {
        // For example, a movie with order 3 compared with one of order 5 returns 1, so the movie
        // with 5 sorts first. Passing something that is not a Movie fails on this cast.
        int nextOrder = ((Movie)o).order;
        return this.order == nextOrder ? 0 : this.order < nextOrder ? 1 : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or every later value is read into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.overview);
        dest.writeString(this.poster);
        dest.writeString(this.backdrop);
        dest.writeString(this.year);
        dest.writeString(this.rating);
        dest.writeString(this.genre);
        dest.writeInt(this.order);
        dest.writeInt(this.progress);
        dest.writeString(this.notes);
        dest.writeString(this.tag);
        // The boolean travels as a byte of 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.favorite ? 1 : 0));
        dest.writeList(this.genreIds);
        // Written as a typed list, and the reader rebuilds each entry with VideoLink.CREATOR, so
        // the entries must be VideoLink objects.
        dest.writeTypedList(this.links);
    }

    public Movie(Parcel in) {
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
        this.genreIds = new ArrayList();
        in.readList(this.genreIds, Integer.class.getClassLoader());

        // Links are always rebuilt as VideoLink.
        this.links = in.createTypedArrayList(VideoLink.CREATOR);
    }

    public static final Creator<Movie> CREATOR = new ParcelCreator(15);
}
