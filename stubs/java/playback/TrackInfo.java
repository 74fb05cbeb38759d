// Stand-in for the media engine's Tracks (media3 Tracks): the track groups of the current media.
package playback;

import java.util.List;

public class TrackInfo {
    public final List<TrackGroupInfo> groups;

    public TrackInfo(List<TrackGroupInfo> groups) {
        this.groups = groups;
    }
}
