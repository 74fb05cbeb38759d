// Stand-in for media3's MediaItem under its obfuscated name (a_8 = its local configuration); the same class as playback.MediaEntry.
package i1;

public class j0_2 extends playback.MediaEntry {
    public final e0_2 a_8;

    public j0_2(e0_2 localConfiguration) {
        a_8 = localConfiguration;
    }
}
