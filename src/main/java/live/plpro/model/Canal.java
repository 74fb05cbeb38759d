/*
 * Media subtype with tipo fixed at 1 that adds imagen2, grupo, epg and the favorito and oculto
 * flags. It round-trips through a Parcel by writing the Media fields first and its own fields
 * after them.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Canal extends Media implements Parcelable {

    public String imagen2, grupo, epg;
    public boolean favorito, oculto;

    public Canal() {
        super();
        this.tipo= 1;
    }
    /**
     * imagen receives url, descripcion receives championship and imagen2 receives cookie; grupo
     * always starts empty.
     */
    public Canal(String id, String url, String name, String championship, String cookie,String g, String epgurl, boolean f, boolean o) {
        this.id=id;
        this.imagen=url;
        this.nombre=name;
        this.descripcion=championship;
        this.imagen2=cookie;
        this.genero =g;
        this.epg=epgurl;
        this.favorito=f;
        this.grupo="";
        this.oculto=o;
        this.tipo= 1;
    }
    /**
     * Media fields are written first, then imagen2, grupo, genero, epg, favorito and oculto.
     * Canal(Parcel) must read them in the same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.imagen2);
        parcel.writeString(this.grupo);
        // genero is also written by Media.writeToParcel, so it is stored twice, and Canal(Parcel)
        // sets it again to the same value.
        parcel.writeString(this.genero);
        parcel.writeString(epg);
        parcel.writeByte((byte) (favorito ? 1 : 0));
        parcel.writeByte((byte) (oculto ? 1 : 0));
    }

    public Canal(Parcel in) {
        super(in);
        this.imagen2=in.readString();
        this.grupo=in.readString();
        this.genero=in.readString();
        this.epg=in.readString();
        this.favorito = in.readByte() != 0;
        this.oculto = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate CREATOR lets an unparcelled Canal keep its extra fields instead of coming back as
     * a plain Media.
     */
    public static final Parcelable.Creator<Canal> CREATOR = new Parcelable.Creator<Canal>() {
        @Override
        public Canal createFromParcel(Parcel in) {
            return new Canal(in);
        }

        @Override
        public Canal[] newArray(int size) {
            return new Canal[size];
        }
    };
}
