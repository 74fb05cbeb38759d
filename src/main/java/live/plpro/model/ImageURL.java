/*
 * Parcelable pair of a url and a descripcion string, written and read back in that order by
 * writeToParcel and the Parcel constructor.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageURL implements Parcelable {

    public String url;
    public String descripcion;

    /**
     * descripcion defaults to an empty string rather than null.
     */
    public ImageURL(String url) {
        this.url=url;
        descripcion="";
    }

    /**
     * descripcion is the first argument here, while the parcel holds url first.
     */
    public ImageURL(String descripcion, String url) {
        this.url=url;
        this.descripcion=descripcion;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(descripcion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageURL(Parcel in) {
        this.url = in.readString();
        this.descripcion = in.readString();
    }

    public static final Parcelable.Creator<ImageURL> CREATOR = new Parcelable.Creator<ImageURL>() {
        public ImageURL createFromParcel(Parcel source) {
            return new ImageURL(source);
        }

        public ImageURL[] newArray(int size) {
            return new ImageURL[size];
        }
    };

}
