// Stand-in for media3's TrackGroup: track type (1 audio, 2 video) and formats.
package androidx.media3.common;

public final class TrackGroup {
    public final int type;
    public final Format[] formats;

    /**
     * The type is passed in here, while media3 derives it from the formats.
     */
    public TrackGroup(int type, Format[] formats) {
        this.type = type;
        this.formats = formats;
    }
}
