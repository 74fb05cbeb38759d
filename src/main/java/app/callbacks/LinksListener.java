package app.callbacks;

/**
 * Whoever waits for an episode's links (TvStreamsViewModel.fetchLinks); DispatchTask kind 3 hands
 * them on.
 */
public interface LinksListener {
}
