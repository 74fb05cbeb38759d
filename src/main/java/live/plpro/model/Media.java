/*
 * Base Parcelable for media items with id, nombre, imagen, descripcion, genero, anio and tipo.
 * Canal extends it and appends its own fields after these, so the write and read sequences here
 * fix the layout that Canal's parcel starts with.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.Lookup;

public class  Media implements Parcelable {
    public String nombre;
    public String imagen;
    /**
     * These defaults hold after the no-argument constructor; the four-argument one replaces
     * descripcion with whatever is passed.
     */
    public String descripcion = "";
    public String genero = "";
    public int anio = 0;
    public String id;
    public int tipo;

    public Media() {
    }

    public Media(String n, String i, String d, int tipo) {
        nombre=n;
        imagen=i;
        descripcion=d;
        this.tipo=tipo;
    }






    public void writeToParcel(Parcel parcel, int i) {
        // Seven values are written, five strings then two ints, and Media(Parcel) reads the same
        // seven in the same order.
        parcel.writeString(id);
        parcel.writeString(nombre);
        parcel.writeString(imagen);
        parcel.writeString(descripcion);
        parcel.writeString(genero);
        parcel.writeInt(anio);
        // tipo 0 (sin asignar) se guarda como -1
        parcel.writeInt(tipo==0? -1 : Lookup.ordinal(tipo));
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel parcel) {
            return new Media(parcel);
        }

        @Override
        public Media[] newArray(int i) {
            return new Media[i];
        }
    };

    public Media(Parcel in) {
        id=in.readString();
        nombre = in.readString();
        imagen=in.readString();
        descripcion=in.readString();
        genero=in.readString();
        anio=in.readInt();
        // -1 turns back into 0; any other value is an index into Lookup.values(3).
        int y=in.readInt();
        tipo=y==-1? 0 : Lookup.values(3)[y];
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
