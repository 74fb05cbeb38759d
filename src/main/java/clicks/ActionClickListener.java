/*
 * Click listener bound to one row, which forwards that row's genre to the category adapter's
 * callback.
 */
package clicks;

import android.view.View;

import app.browse.CategoryAdapter;
import app.media.ContentRow;

/**
 * A row's "more" button (kind 4): opens the row's genre page.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int kind;
    public final ContentRow row;

    public ActionClickListener(CategoryAdapter adapter, int kind, ContentRow row) {
        this.adapter = adapter;
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // A row with genreId 0 is passed on as 0 together with its title, and nothing is checked
        // here.
        adapter.callback.onTagSelected(row.genreId, row.title);
    }
}
