/*
 * Each mode notifies one of the holder's listener lists, skipping null entries, and then clears
 * that list.
 */
package app.ads;

import java.util.Iterator;

/**
 * Runs on the main looper and drains one listener list of the holder. Mode 0 covers listListeners.
 * Modes 1/2 cover streamListeners, 3/4 movieListeners, and 5/other seriesListeners. The odd mode reports
 * error 1001 and the even mode reports success.
 */
public final class ListNotifier implements Runnable {
    public final int mode;
    public final TvStreamsViewModel holder;

    public ListNotifier(TvStreamsViewModel holder, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                Iterator<LoadListener> iter = holder.listListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                // Every listener present at the start is called before the list is cleared. Once
                // cleared, the next load needs its listeners registered again.
                holder.listListeners.clear();
                break;
            }
            case 1: {
                Iterator<LoadListener> iter = holder.streamListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder.streamListeners.clear();
                break;
            }
            case 2: {
                Iterator<LoadListener> iter = holder.streamListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder.streamListeners.clear();
                break;
            }
            // ListParseCallback posts this mode when the movie list response status is not 200,
            // after it has cleared moviesLoading.
            case 3: {
                Iterator<LoadListener> iter = holder.movieListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder.movieListeners.clear();
                break;
            }
            // ListParseCallback posts this mode after the movie list and its tags have been added
            // to the holder.
            case 4: {
                Iterator<LoadListener> iter = holder.movieListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder.movieListeners.clear();
                break;
            }
            // ListParseCallback posts this mode when the series list response status is not 200,
            // after it has cleared seriesLoading.
            case 5: {
                Iterator<LoadListener> iter = holder.seriesListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder.seriesListeners.clear();
                break;
            }
            // The series listeners get onSuccess in this mode. ListParseCallback posts mode
            // 6 after a successful parse.
            default: {
                Iterator<LoadListener> iter = holder.seriesListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder.seriesListeners.clear();
            }
        }
    }
}
