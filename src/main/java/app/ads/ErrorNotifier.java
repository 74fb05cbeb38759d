package app.ads;

/**
 * The exception counterpart of ListNotifier. Every listener gets code 1002, where HTTP failures
 * give 1001. Mode 0 covers pendingListeners, 1 pendingStreams, and any other mode errors.
 */
public final class ErrorNotifier implements Runnable {
    public final int mode;
    public final TvStreamsViewModel holder;
    public final Exception error;

    public ErrorNotifier(TvStreamsViewModel holder, Exception pendingListener, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.error = pendingListener;
    }

    @Override
    public final void run() {
        final Throwable pendingListener = this.error;
        final TvStreamsViewModel holder = this.holder;
        switch (this.mode) {
            case 0: {
                for (final LoadListener a : (Iterable<LoadListener>) holder.pendingListeners) {
                    if (a != null) {
                        // The message is read but not passed on, so listeners only see the code.
                        pendingListener.getMessage();
                        a.onError(1002);
                    }
                }
                // Cleared after notifying, so a later success or error does not reach these
                // listeners again.
                holder.pendingListeners.clear();
                break;
            }
            case 1: {
                for (final LoadListener b : (Iterable<LoadListener>) holder.pendingStreams) {
                    if (b != null) {
                        pendingListener.getMessage();
                        b.onError(1002);
                    }
                }
                holder.pendingStreams.clear();
                break;
            }
            default: {
                for (final LoadListener c : (Iterable<LoadListener>) holder.errors) {
                    if (c != null) {
                        pendingListener.getMessage();
                        c.onError(1002);
                    }
                }
                holder.errors.clear();
            }
        }
    }
}
