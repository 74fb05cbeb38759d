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

    public final Object first;
    public final Object target;
    public final Object second;
    public final Object third;


    /**
     * General constructor. Callers must match the field order and types read by the given kind.
     */
    public BackgroundTask(Object third, Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Advances the carousel by one item, wrapping to the start, every three seconds.
        LinearLayoutManager layoutManager = (LinearLayoutManager) target;
        int position = layoutManager.O0();
        if (position == ((ContentRow) first).adapter.a() - 1) {
            layoutManager.r0(0);
        } else {
            layoutManager.r0(position + 1);
        }
        ((Handler) second).postDelayed(this, 3000L);
    }
}
