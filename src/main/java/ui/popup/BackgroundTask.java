package ui.popup;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.media.ContentRow;

/**
 * A Runnable whose work is chosen by kind. Kind 9, the only one the app builds, is the home
 * screen's backdrop carousel.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;

    public final Object row;
    public final Object layoutManager;
    public final Object handler;
    public final Object owner;


    /**
     * General constructor. Callers must match the field order and types read by the given kind.
     */
    public BackgroundTask(Object owner, Object layoutManager, Object row, Object handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.row = row;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Advances the carousel by one item, wrapping to the start, every three seconds.
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int position = manager.findFirstVisibleItemPosition();
        if (position == ((ContentRow) row).adapter.getItemCount() - 1) {
            manager.scrollToPosition(0);
        } else {
            manager.scrollToPosition(position + 1);
        }
        ((Handler) handler).postDelayed(this, 3000L);
    }
}
