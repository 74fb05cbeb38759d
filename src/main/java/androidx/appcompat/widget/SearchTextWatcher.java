/*
 * Text watcher that passes the field's full text to a search after every edit. Only
 * afterTextChanged does anything, and kind decides whether the target fragment or the shared
 * stream list adapter gets the text.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.browse.StreamListAdapter;
import app.screens.MoviesFragment;
import app.screens.SeriesFragment;

/**
 * A search field's watcher: kind 3 searches movies, 4 series, other kinds the live channels.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole current text is sent each time rather than the changed range, so every call
        // carries the complete query.
        String text = s.toString();
        switch (kind) {
            case 3:
                ((MoviesFragment) target).search(text);
                break;
            case 4:
                ((SeriesFragment) target).search(text);
                break;
            default:
                // This branch ignores target and uses the singleton adapter, so for these kinds
                // target can be anything.
                StreamListAdapter.getInstance().search(text);
        }
    }
}
