/*
 * Holds what a pending links request needs later: the host, the loading dialog, the episode and a
 * kind number. All are final fields, set once in the constructor and only read after that.
 */
package app.callbacks;

/**
 * Waits for an episode's links while its "Cargando" dialog shows; DispatchTask kind 3 then
 * dismisses the dialog and opens the links screen.
 */
public final class EpisodeLinksCallback implements LinksListener {
    public final Object host;
    public final Object dialog;
    public final Object episode;
    public final int kind;

    public EpisodeLinksCallback(Object host, Object dialog, Object episode, int kind, int unused) {
        this.host = host;
        this.dialog = dialog;
        this.episode = episode;
        this.kind = kind;
    }
}
