/*
 * A Source for a stream that may offer several servers, with currentIndex marking the current one.
 * When servers is non-empty, getHeaders, getId and getUrl answer from the current Server instead
 * of the Stream's own fields, setUrl updates both, and selectServer moves currentIndex. Streams
 * sort by retries and then by name, and the parcel adds Stream fields after the Source layout.
 */
package app.media;

import android.os.Parcel;

import parcel.ParcelCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Stream extends Source implements Comparable {

    public List servers;
    public List tracks;
    public String show;
    public String nextShow = "";
    public String html;
    public boolean favorite;
    public int categoryId;
    public boolean enabled;
    public boolean paused;
    public int retries;
    /**
     * Index into servers. getHeaders, getId and setUrl read the list directly at this index, so it
     * must stay below servers.size() whenever servers is non-empty.
     */
    public int currentIndex = 0;
    public boolean popular;
    public String sessionId;

    public Stream() {
        super();
        this.quality = 1;
    }


    public Stream(String url, String name, HashMap headers, String referer, int id, int categoryId) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.referer = referer;
        this.headers = headers;
        this.userAgent = "";
        this.quality = 1;
        // language is picked at random
        int rand = new Random().nextInt(3) + 1;
        if (rand == 1)
            this.language = 1;
        else if (rand == 2)
            this.language = 3;
        else
            this.language = 2;
        this.categoryId = categoryId;
        this.show = "";
        this.nextShow = "";
        this.favorite = false;
        this.enabled = false;
        this.paused = false;
        this.retries = 0;
        this.tracks = null;
        this.html = "";
        this.popular = false;
    }

    public Stream(Parcel in) {
        super(in);
        this.show = in.readString();
        this.nextShow = in.readString();
        this.favorite = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.paused = in.readByte() != 0;
        this.categoryId = in.readInt();
        this.popular = in.readByte() != 0;
        this.html = in.readString();
        this.retries = in.readInt();
        this.sessionId = in.readString();
        // Tracks are rebuilt with Genre.CREATOR, so the tracks written by writeToParcel must be
        // Genre elements; servers follow, then currentIndex.
        this.tracks = in.createTypedArrayList(Genre.CREATOR);
        this.servers = in.createTypedArrayList(Server.CREATOR);
        this.currentIndex = in.readInt();
    }

    /**
     * Falls back to the Source map when there are no servers or the current server's header text
     * is empty. Otherwise it builds a new map on each call: the lines "Referer: a" and "Accept:
     * b" give Referer to "a" and Accept to "b". Only values are trimmed, lines without a colon are
     * dropped, and a repeated key keeps its last value.
     */
    @Override
    public Map getHeaders() {
        if(this.servers == null || this.servers.size() <=0)
            return super.getHeaders();
        String h = ((Server)this.servers.get(this.currentIndex)).headers;
        if(h == null || h.length() <= 0)
            return super.getHeaders();
        // header lines are separated by a literal backslash-r backslash-n sequence
        String[] arr = h.split("\\\\r\\\\n");
        HashMap map = new HashMap();
        for (String s : arr) {
            if (s == null || "".equals(s)) continue;
            int position = s.indexOf(":");
            if (position < 0) continue;
            final String key = s.substring(0, position);
            final String value = s.substring(position + 1).trim();
            map.put(key, value);
        }
        return map;
    }

    /**
     * Returns the current server's id when servers exist, otherwise the Source id.
     */
    @Override
    public int getId() {
        if(this.servers == null || this.servers.size() <=0)
            return super.id;
        return ((Server)this.servers.get(this.currentIndex)).id;
    }

    @Override
    public int compareTo(Object object) {
        Stream o = (Stream)object;
        int other = o.retries;
        // Streams with more retries sort first: retries of 3 against 1 returns -1, and equal
        // retries fall back to case-sensitive name order.
        return this.retries == other ? this.name.compareTo(o.name) : this.retries < other ? 1 : -1;
    }

    @Override
    public String getUrl() {
        // Unlike getHeaders and getId, this also falls back to its own url when currentIndex is
        // past the end of servers.
        if(this.servers == null || this.servers.size() <= this.currentIndex)
            return this.url;
        return ((Server)this.servers.get(this.currentIndex)).url;
    }

    @Override
    public void setUrl(String v) {
        if(this.servers != null && this.servers.size() > 0)
            ((Server)this.servers.get(this.currentIndex)).url = v;
        this.url = v;

    }

    /**
     * Scans every server and keeps the last index whose id matches; with no match currentIndex
     * stays unchanged. Servers must be non-null here.
     */
    public void selectServer(Server server) {
        for(int i = 0; i < this.servers.size(); i++) {
            if(server.id == ((Server)this.servers.get(i)).id)
                this.currentIndex = i;
        }
    }

    @Override
    public String toString() {
        return "Stream{" + "show='" + show + '\'' + ", nextShow='" + nextShow + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.show);
        dest.writeString(this.nextShow);
        dest.writeByte((byte) (this.favorite ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.paused ? 1 : 0));
        dest.writeInt(this.categoryId);
        dest.writeByte((byte) (this.popular ? 1 : 0));
        dest.writeString(this.html);
        dest.writeInt(this.retries);
        dest.writeString(this.sessionId);
        dest.writeTypedList(this.tracks);
        dest.writeTypedList(this.servers);
        dest.writeInt(this.currentIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stream> CREATOR = new ParcelCreator(18);
}
