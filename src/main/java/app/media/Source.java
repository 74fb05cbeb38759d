/*
 * Base class for playable sources that carries the shared fields and their Parcel layout. Stream
 * and VideoLink call super(in) first in their Parcel constructors and super.writeToParcel first
 * when writing, then add their own fields, so these fields lead the stream. getUrl is left
 * abstract, and getHeaders and getId can be overridden to take their values from elsewhere.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import util.Lookup;

public abstract class Source implements Parcelable {

    public String url;
    public String name;
    public String referer = "";
    public Map headers;
    public String userAgent = "";
    public int id = 0;
    public int position = 0;
    public int quality;
    public int language;
    public String image = "";
    public String overview = "";

    public Source() {
    }

    public Source(Parcel in) {
        id = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.referer = in.readString();
        // Headers are stored as a count followed by that many key/value string pairs. A null map
        // is written as 0 and comes back as an empty HashMap.
        int mapSize = in.readInt();
        this.headers = new HashMap(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.headers.put(key, value);
        }
        this.userAgent = in.readString();
        this.position = in.readInt();
        // -1 stands for no value
        int quality = in.readInt();
        this.quality = quality == -1 ? 0 : Lookup.values(3)[quality];
        int language = in.readInt();
        this.language = language == -1 ? 0 : Lookup.values(3)[language];
        this.image = in.readString();
        this.overview = in.readString();
    }

    public Map getHeaders() {
        return headers;
    }

    public abstract String getUrl();

    public void setUrl(String v) {
        this.url = v;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.referer);

        Map mapHeaders = this.headers;
        int mapSize = (mapHeaders == null ? 0 : mapHeaders.size());
        dest.writeInt(mapSize);
        if (mapHeaders != null) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) mapHeaders).entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeString(this.userAgent);
        dest.writeInt(this.position);
        // A quality or language of 0 is written as -1 and any other value as its Lookup.ordinal;
        // the constructor maps it back through Lookup.values(3).
        dest.writeInt(quality == 0 ? -1 : Lookup.ordinal(quality));
        dest.writeInt(language == 0 ? -1 : Lookup.ordinal(language));
        dest.writeString(this.image);
        dest.writeString(this.overview);
    }

    @Override
    public String toString() {
        return name + " / " + android.support.v4.media.session.f_2.enumName(quality) + " / " + url;
    }
}
