package app.ads;

import java.util.Iterator;

/**
 * Runs on the main looper and drains one listener list of the holder. Mode 0 covers callbacks.
 * Modes 1/2 cover pendingListeners, 3/4 pendingStreams, and 5/other errors. The odd mode reports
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
                Iterator<LoadListener> iter = holder1.callbacks.iterator();
                while(iter.hasNext()) {
                    LoadListener listener = iter.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                // Each list is cleared after notifying, so every listener fires once. Null entries
                // are skipped but are cleared as well.
                holder1.callbacks.clear();
                break;
            }
            case 1: {
                Iterator<LoadListener> iter1 = holder1.pendingListeners.iterator();
                while(iter1.hasNext()) {
                    LoadListener listener = iter1.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.pendingListeners.clear();
                break;
            }
            case 2: {
                Iterator<LoadListener> iter2 = holder1.pendingListeners.iterator();
                while(iter2.hasNext()) {
                    LoadListener listener = iter2.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.pendingListeners.clear();
                break;
            }
            case 3: {
                Iterator<LoadListener> iter3 = holder1.pendingStreams.iterator();
                while(iter3.hasNext()) {
                    LoadListener listener = iter3.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.pendingStreams.clear();
                break;
            }
            case 4: {
                holder1.pendingStreams.size();
                Iterator<LoadListener> iter4 = holder1.pendingStreams.iterator();
                while(iter4.hasNext()) {
                    LoadListener listener = iter4.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.pendingStreams.clear();
                break;
            }
            case 5: {
                Iterator<LoadListener> iter5 = holder1.errors.iterator();
                while(iter5.hasNext()) {
                    LoadListener listener = iter5.next();
                    if (listener != null) {
                        listener.onError(1001);
                    }
                }

                holder1.errors.clear();
                break;
            }
            // Even the list named errors gets onSuccess in this mode. ListParseCallback posts mode
            // 6 after a successful parse.
            default: {
                Iterator<LoadListener> iter6 = holder1.errors.iterator();
                while(iter6.hasNext()) {
                    LoadListener listener = iter6.next();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                holder1.errors.clear();
            }
        }
    }
}
