/*
 * Video listener for the channel page. When a source is ready, it posts a DispatchTask onto the
 * given view's message queue, but only while the fragment's view still exists.
 */
package app.player;

import android.view.View;

import app.ads.VideoListener;
import app.media.Source;
import app.screens.ChannelFragment;
import app.screens.DispatchTask;

/**
 * The channel page's preview: once a stream is loaded its name and programme show under the
 * player (DispatchTask kind 1), while the page still has a view.
 */
public final class PlayerEventHandler implements VideoListener {
    public final ChannelFragment fragment;
    public final int kind;
    public final View view;

    public PlayerEventHandler(ChannelFragment fragment, int kind, View view) {
        this.fragment = fragment;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onMediaReady(Source source) {
        // A fragment whose view is gone is skipped, so no update is queued for a layout that no
        // longer exists.
        if (fragment.getView() != null) {
            view.post(new DispatchTask(source, view));
        }
    }

    @Override
    public void onMediaChanged(Source source) {
    }
}
