/*
 * Starts the first preview on the TV live screen. It plays one visible stream through the shared
 * player manager only when the fragment is attached, nothing is current yet and the adapter has
 * items. It then makes sure the panel shows that stream.
 */
package app.common;

import android.os.Handler;

import app.ads.VideoPlayerManager;
import app.browse.StreamListAdapter;
import app.media.Stream;
import app.tv.ui.TvLiveFragment;

/**
 * Kind 12: posted once the TV channel list is built; starts the preview with the channel at
 * currentIndex when nothing plays on the screen yet.
 */
public final class HandlerRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Handler handler;

    public HandlerRunnable(Object target, int kind, Handler handler) {
        this.target = target;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        TvLiveFragment fragment = (TvLiveFragment) target;
        StreamListAdapter adapter = StreamListAdapter.getInstance();
        // Any of these ends the run without playing: a detached fragment, a stream that is already
        // current (set in ViewHelper.onMediaChanged), or an empty list.
        if (fragment.getActivity() == null || fragment.currentSource != null || adapter.visibleItems.isEmpty()) {
            return;
        }
        // An index past the end of the list falls back to the first stream. For example,
        // currentIndex 5 with 3 visible streams plays item 0.
        int index = fragment.currentIndex < adapter.visibleItems.size() ? fragment.currentIndex : 0;
        Stream stream = adapter.visibleItems.get(index);
        VideoPlayerManager.getInstance().playMedia(stream, 1);
        // playMedia reports only a URL other than the one it already holds (a return to this
        // screen), so the panel is filled here then.
        if (fragment.currentSource == null) {
            fragment.viewHelper.onMediaChanged(stream);
        }
    }
}
