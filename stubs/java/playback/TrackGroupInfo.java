// Stand-in for the media engine's Tracks.Group (media3 Tracks.Group): one group of tracks and which are selected.
package playback;

public final class TrackGroupInfo {
    /** The media engine's TrackGroup: track type (1 audio, 2 video) and formats. */
    public static final class Group {
        public final int type;
        public final Format[] formats;

        public Group(int type, Format[] formats) {
            this.type = type;
            this.formats = formats;
        }
    }

    public final Group group;
    public final int length;
    public final boolean[] trackSelected;

    public TrackGroupInfo(Group group, boolean[] trackSelected) {
        this.group = group;
        this.length = group.formats.length;
        this.trackSelected = trackSelected;
    }

    public Format getTrackFormat(int index) {
        return group.formats[index];
    }
}
