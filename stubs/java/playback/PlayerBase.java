// Stand-in for the media engine's BasePlayer (media3 BasePlayer): the scratch window that timeline reads fill.
package playback;

public abstract class PlayerBase {
    public final Timeline.Window window = new Timeline.Window();
}
