// Stand-in for media3's BasePlayer under its obfuscated name (h() = isPlaying); the same class as playback.PlayerBase.
package i1;

public abstract class g_2 extends playback.PlayerBase {
    public abstract boolean h();
}
