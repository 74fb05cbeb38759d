/*
 * Immutable Parcelable with nombre, calidad and url strings; the fields are final, so the Parcel
 * constructor assigns each one once, reading in the order writeToParcel used.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Enlace implements Parcelable {
    public final String nombre;
    public final String url;
    public final String calidad;



    /**
     * Argument order is nombre, calidad, url, unlike the field declaration order; passing url
     * second would swap calidad and url.
     */
    public Enlace(String nombre, String calidad, String url) {

        this.nombre = nombre;
        this.calidad = calidad;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(calidad);
        dest.writeString(this.url);
    }

    public Enlace(Parcel in) {
        this.nombre = in.readString();
        this.calidad = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Enlace> CREATOR = new Parcelable.Creator<Enlace>() {
        public Enlace createFromParcel(Parcel source) {
            return new Enlace(source);
        }

        public Enlace[] newArray(int size) {
            return new Enlace[size];
        }
    };
}
