/*
 * Runnable that holds an adapter and a search text, and filters the adapter with that text when it
 * runs.
 */
package app.tasks;

import app.browse.FocusScrollAdapter;

/**
 * The debounced search: runs the adapter's filter for the text (kind 29 movies, 28 series).
 */
public final class SearchTask implements Runnable {
    public final FocusScrollAdapter adapter;
    public final int kind;
    public final String text;

    public SearchTask(FocusScrollAdapter adapter, int kind, String text) {
        this.adapter = adapter;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        // The text is fixed at construction, so each run filters by the text captured then.
        adapter.filter(text);
    }
}
