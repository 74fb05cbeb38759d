/*
 * Drives the refresh for MoviesFragment and SeriesFragment once their list is available. The
 * fragment either calls this listener at once, when the shared store already holds its list, or
 * registers it with the store to run when the list load finishes. On success it hides the
 * fragment's progress bar and builds the fragment's rows. On error it does nothing, so the bar
 * stays as it was.
 */
package app.screens;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.LoadListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ContentLoadedCallback implements LoadListener {

    public final int kind; // 0 for MoviesFragment, 1 for SeriesFragment
    public final Fragment fragment;
    public final SmoothProgressBar progressBar;

    public ContentLoadedCallback(Fragment fragment, SmoothProgressBar smoothProgressBar, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.progressBar = smoothProgressBar;
    }

    @Override
    public final void onError(int error) {
        // No action needed on error
    }

    /**
     * The movies case does nothing once the fragment has no activity. The series case relies on
     * SeriesFragment.populateRows returning early in that situation.
     */
    @Override
    public final void onSuccess() {
        SmoothProgressBar progressBar = this.progressBar;
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                MoviesFragment moviesFragment = (MoviesFragment) fragment;
                if (moviesFragment.getActivity() != null) {
                    progressBar.setVisibility(View.GONE);
                    // Opens the movie a notification names, now that the movies are known.
                    moviesFragment.populateRows();
                    // populateSections must run after populateRows, because it appends rows to the
                    // CategoryAdapter that populateRows has just created.
                    moviesFragment.populateSections();
                    return;
                }
                return;
            default:
                progressBar.setVisibility(View.GONE);
                ((SeriesFragment) fragment).populateRows();
                return;
        }
    }
}
