// Stand-in for media3's Tracks: the track groups of the current media.
package androidx.media3.common;

import java.util.List;

/**
 * Keeps the given list as is in a public field, while media3 returns an ImmutableList from
 * getGroups.
 */
public class Tracks {
    /** media3's Tracks.Group: one group of tracks and which are selected. */
    public static final class Group {
        public final TrackGroup mediaTrackGroup;
        public final int length;
        public final boolean[] trackSelected;

        public Group(TrackGroup mediaTrackGroup, boolean[] trackSelected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.length = mediaTrackGroup.formats.length;
            this.trackSelected = trackSelected;
        }

        public Format getTrackFormat(int index) {
            return mediaTrackGroup.formats[index];
        }
    }

    public final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = groups;
    }
}
