/*
 * Holds a saved link entry (id, title, url, enabled flag) that can be passed between Android
 * components as a Parcel. It can also check itself against the set of saved urls kept in the app's
 * shared preferences.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import java.util.Set;

import live.plpro.App;

public final class Bookmark implements Parcelable {

    public final String url;
    public final String title;
    public final int id;
    public boolean enabled;

    public Bookmark() {
        this.id = 0;
        this.url = "";
        this.title = "Sin titulo";
        this.enabled = false;
    }

    public Bookmark(int id, String title, String url, boolean enabled) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.enabled = enabled;
    }

    public boolean isSaved() {
        Set<String> set = App.instance.getPrefs().getStringSet("urls",null);
        String urlb = this.url.replace("http://", "").replace("https://", "");
        if (set != null) {
            for(String s: set) {
                if(this.url.equalsIgnoreCase(s) || urlb.equals(s))
                    return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: id, title, url, then enabled as one
        // byte.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    public Bookmark(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<Bookmark> CREATOR = new ParcelCreator(16);
}
