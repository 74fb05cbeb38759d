/*
 * Parcelable holder of three strings, nombre, papel and foto; writeToParcel and Actor(Parcel)
 * handle them in the same order, and CREATOR uses that constructor to rebuild an Actor.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Actor implements Parcelable {
    public String nombre;
    public String papel;
    public String foto;

    public Actor(String n, String p, String f) {
        nombre=n;
        papel=p;
        foto=f;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order nombre, papel, foto must match Actor(Parcel); a mismatch silently shifts
        // values into the wrong fields.
        parcel.writeString(nombre);
        parcel.writeString(papel);
        parcel.writeString(foto);
    }

    public static final Parcelable.Creator<Actor> CREATOR = new Parcelable.Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel in) {
            return new Actor(in);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };

    public Actor(Parcel in) {
        nombre = in.readString();
        papel = in.readString();
        foto = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
