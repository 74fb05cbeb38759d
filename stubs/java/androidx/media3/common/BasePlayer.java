// Stand-in for media3's BasePlayer: the scratch window that timeline reads fill.
package androidx.media3.common;

public abstract class BasePlayer implements Player {
    public final Timeline.Window window = new Timeline.Window();

    public abstract boolean isPlaying();
}
