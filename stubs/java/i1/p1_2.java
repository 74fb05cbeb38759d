// Stand-in for the media engine's playback.TrackInfo under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class p1_2 extends playback.TrackInfo {
    public p1_2(java.util.List<playback.TrackGroupInfo> groups) {
        super(groups);
    }
}
