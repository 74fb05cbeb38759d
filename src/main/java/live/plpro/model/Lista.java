/*
 * Parcelable record of a url with titulo, orden and favorito; isSaved checks the url against the
 * "urls" string set held in the app's preferences.
 */
package live.plpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

import live.plpro.App;

public class Lista implements Parcelable {

    public final String url;
    public String titulo;
    public String orden;
    public boolean favorito;

    /**
     * Defaults for a bare url: titulo "Sin titulo", orden "0", favorito false.
     */
    public Lista (String u) {
        url=u;
        titulo="Sin titulo";
        orden="0";
        favorito=false;

    }

    public boolean isSaved(){
        Set<String> d = App.instance.getPrefs().getStringSet("urls", null);
        String aux1=url.replace("http://", "");
        String aux2=aux1.replace("https://", "");

        if (d!=null) {
            for (String u2 : d) {
                if (url.equalsIgnoreCase(u2) || aux2.equals(u2))
                    return true;
            }
        }
        return false;
    }


    public Lista (String o, String t, String u, boolean f) {
        orden=o;
        titulo=t;
        url=u;
        favorito=f;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orden);
        parcel.writeString(titulo);
        parcel.writeString(url);
        parcel.writeByte((byte) (favorito ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Lista(Parcel in) {
        orden= in.readString();
        titulo = in.readString();
        url = in.readString();
        favorito = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Lista> CREATOR = new Parcelable.Creator<Lista>() {
        public Lista createFromParcel(Parcel source) {
            return new Lista(source);
        }

        public Lista[] newArray(int size) {
            return new Lista[size];
        }
    };
}
