/*
 * One Creator class serves ten model types. The kind fixed at construction picks which constructor
 * createFromParcel calls and which array type newArray builds, so both switches must stay in step.
 * Kinds 11 to 19 map one to one onto the models, and any other kind falls through to Server.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.Bookmark;
import app.media.Episode;
import app.media.Genre;
import app.media.Link;
import app.media.MediaItem;
import app.media.Movie;
import app.media.Server;
import app.media.Show;
import app.media.Stream;
import app.media.VideoLink;

/**
 * The CREATOR of the app's parcelable models; the kind picks the model.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Example: a creator built with 15 reads a Movie, and one built with 10 or 20 reads a
        // Server.
        switch (kind) {
            case 11: return new MediaItem(in);
            case 12: return new Episode(in);
            case 13: return new Link(in);
            case 14: return new VideoLink(in);
            case 15: return new Movie(in);
            case 16: return new Bookmark(in);
            case 17: return new Show(in);
            case 18: return new Stream(in);
            case 19: return new Genre(in);
            default: return new Server(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must list the same kinds as createFromParcel, so that the array type matches the objects
        // read.
        switch (kind) {
            case 11: return new MediaItem[size];
            case 12: return new Episode[size];
            case 13: return new Link[size];
            case 14: return new VideoLink[size];
            case 15: return new Movie[size];
            case 16: return new Bookmark[size];
            case 17: return new Show[size];
            case 18: return new Stream[size];
            case 19: return new Genre[size];
            default: return new Server[size];
        }
    }
}
