/*
 * Runnable that, when it runs, adds a stored view to a SerieActivity's linear layout.
 */
package e;

import android.view.View;

import live.plpro.SerieActivity;

/**
 * Posted to the UI thread; kind 27 adds a season header view to SerieActivity's layout.
 */
public final class AddHeaderTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object view;

    public AddHeaderTask(Object target, int kind, Object view) {
        this.target = target;
        this.kind = kind;
        this.view = view;
    }

    /**
     * Casts without checking kind, so target must be a SerieActivity and view must be a View. It
     * must run on the UI thread that owns the layout.
     */
    @Override
    public final void run() {
        ((SerieActivity) target).linearLayout.addView((View) view);
    }
}
