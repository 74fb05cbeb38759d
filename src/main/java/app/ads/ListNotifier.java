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
        final TvStreamsViewModel holder1 = this.holder;
        int mode= this.mode;

        switch(mode) {
            case 0: {
                Iterator<LoadListener> iter = holder1.listListeners.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                // Each list is cleared after notifying, so every listener fires once. Null entries
                // are skipped but are cleared as well.
                holder1.listListeners.clear();
                break;
            }
            case 1: {
                Iterator<LoadListener> iter1 = holder1.streamListeners.iterator();
                while(iter1.hasNext()) {
                    LoadListener listener = iter1.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.streamListeners.clear();
                break;
            }
            case 2: {
                Iterator<LoadListener> iter2 = holder1.streamListeners.iterator();
                while(iter2.hasNext()) {
                    LoadListener listener = iter2.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.streamListeners.clear();
                break;
            }
            case 3: {
                Iterator<LoadListener> iter3 = holder1.movieListeners.iterator();
                while(iter3.hasNext()) {
                    LoadListener listener = iter3.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.movieListeners.clear();
                break;
            }
            case 4: {
                holder1.movieListeners.size();
                Iterator<LoadListener> iter4 = holder1.movieListeners.iterator();
                while(iter4.hasNext()) {
                    LoadListener listener = iter4.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.movieListeners.clear();
                break;
            }
            case 5: {
                Iterator<LoadListener> iter5 = holder1.seriesListeners.iterator();
                while(iter5.hasNext()) {
                    LoadListener listener = iter5.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.seriesListeners.clear();
                break;
            }
            // The series listeners get onSuccess in this mode. ListParseCallback posts mode
            // 6 after a successful parse.
            default: {
                Iterator<LoadListener> iter6 = holder1.seriesListeners.iterator();
                while(iter6.hasNext()) {
                    LoadListener listener = iter6.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.seriesListeners.clear();
            }
        }
    }
}
