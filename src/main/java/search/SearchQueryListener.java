/*
 * Forwards both the typed and the submitted query of MainActivity's search box to
 * MainActivity.searchContent, so each keystroke searches, including the empty text left after
 * clearing.
 */
package search;

import android.widget.SearchView;

import live.plpro.MainActivity;

/**
 * MainActivity's search box: every change of the query, and its submission, searches the
 * current section.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MainActivity.searchContent(activity, query);
        // Returning true tells the SearchView the submit is handled, so it takes no default action
        // of its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        MainActivity.searchContent(activity, newText);
        return true;
    }
}
