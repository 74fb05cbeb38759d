/*
 * A Source for one video link with label, server, host and ranking data, ordered by the language
 * found in its label and written to a Parcel after the Source fields. compareTo ranks both labels
 * through languageRank, which searches this instance's languageCodes array.
 */
package app.media;

import android.os.Parcel;

import parcel.ParcelCreator;

import util.Lookup;

public final class VideoLink extends Source implements Comparable {

    public static final Creator<VideoLink> CREATOR = new ParcelCreator(14);
    public String[] qualities = new String[]{"FHD", "HD+", "HD", "SD", "CAM"};
    /**
     * The position in this array sets the language rank, so a label holding an earlier code sorts
     * first. Both arrays are parcelled, so a received link keeps the sender's values.
     */
    public String[] languageCodes = new String[]{"lat", "esp", "spa", "eng", "ing"};
    public String label;
    public String server;
    public String host;
    public String sourceTag;
    public int subtitleType;
    public int rank;
    public String sourceId;

    public VideoLink() {
    }

    @Override
    public int compareTo(Object object) {
        VideoLink o = (VideoLink) object;
        // Both labels are ranked with this instance's codes; equal ranks, including two labels
        // with no match, compare as 0.
        int rank = languageRank(this.label);
        int other = languageRank(o.label);
        if(rank == other)
            return 0;
        return rank > other ? 1 : -1;
    }

    /**
     * Lowercases the label and returns the index of the first code it contains: "Latino HD" gives
     * 0, "Español" gives 1 through esp, and "English" gives 3. A null label or no match gives
     * Integer.MAX_VALUE, which sorts last.
     */
    public int languageRank(String label) {
        if(label == null)
            return Integer.MAX_VALUE;
        label = label.toLowerCase();
        for(int i = 0; i < this.languageCodes.length; i++ ) {
            if(label.contains(this.languageCodes[i]))
                return i;
        }
        return Integer.MAX_VALUE;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return url + " / " + name + " / " + this.server + " / " + this.label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.server);
        dest.writeString(this.host);
        dest.writeString(this.sourceTag);
        dest.writeInt(this.rank);
        dest.writeString(this.sourceId);
        // A subtitleType of 0 is written as -1, and the constructor turns -1 back into 0 and maps
        // other values through Lookup.values(2).
        dest.writeInt(this.subtitleType == 0 ? -1 : Lookup.ordinal(this.subtitleType));
        dest.writeStringArray(this.qualities);
        dest.writeStringArray(this.languageCodes);
    }

    public VideoLink(Parcel in) {
        super(in);
        this.label = in.readString();
        this.server = in.readString();
        this.host = in.readString();
        this.sourceTag = in.readString();
        this.rank = in.readInt();
        this.sourceId = in.readString();
        int subtitleType = in.readInt();
        this.subtitleType = subtitleType == -1 ? 0 : Lookup.values(2)[subtitleType];
        this.qualities = in.createStringArray();
        this.languageCodes = in.createStringArray();
    }

    @Override
    public String getUrl() {
        return url;
    }

}
