/*
 * ListParseCallback posts this to the main looper, with mode 1 or 2, when parsing a list response
 * throws. It tells each listener in the chosen list about the failure, then empties that list.
 */
package app.ads;

/**
 * The exception counterpart of ListNotifier. Every listener gets code 1002, where HTTP failures
 * give 1001. Mode 0 covers streamListeners, 1 movieListeners, and any other mode seriesListeners.
 */
public final class ErrorNotifier implements Runnable {
    public final int mode;
    public final TvStreamsViewModel holder;
    public final Exception error;

    public ErrorNotifier(TvStreamsViewModel holder, Exception error, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.error = error;
    }

    @Override
    public final void run() {
        // Null entries are skipped. Because the list is cleared after the loop, each listener
        // registered for this load is called at most once.
        switch (this.mode) {
            case 0: {
                for (final LoadListener listener : (Iterable<LoadListener>) holder.streamListeners) {
                    if (listener != null) {
                        // Listeners only see the code, not the message.
                        listener.onError(1002);
                    }
                }
                holder.streamListeners.clear();
                break;
            }
            case 1: {
                for (final LoadListener listener : (Iterable<LoadListener>) holder.movieListeners) {
                    if (listener != null) {
                        listener.onError(1002);
                    }
                }
                holder.movieListeners.clear();
                break;
            }
            default: {
                for (final LoadListener listener : (Iterable<LoadListener>) holder.seriesListeners) {
                    if (listener != null) {
                        listener.onError(1002);
                    }
                }
                holder.seriesListeners.clear();
            }
        }
    }
}
