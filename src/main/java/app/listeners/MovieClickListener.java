/*
 * Handles clicks on MovieActivity controls with one action per kind: opening LinksActivity for the
 * activity's movie with a false or true flag, or going back.
 */
package app.listeners;

import android.view.View;

import app.media.Movie;
import live.plpro.LinksActivity;
import live.plpro.MovieActivity;

public final class MovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieClickListener(MovieActivity movieActivity, int kind) {
        this.kind = kind;
        this.activity = movieActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = this.activity;
        switch (this.kind) {
            case 0:
                Movie movie = movieActivity.movie;
                // Kind 0 opens the links screen only when the movie's links value is non-null;
                // otherwise the click does nothing. Kind 2 opens it unconditionally.
                if (movie.links != null) {
                    LinksActivity.start(movieActivity, movie, false);
                    return;
                }
                return;
            case 1:
                movieActivity.onBackPressed();
                return;
            case 2:
                LinksActivity.start(movieActivity, movieActivity.movie, false);
                return;
            case 3:
                LinksActivity.start(movieActivity, movieActivity.movie, true);
                return;
            // Kind 1 and any kind above 3 both act as Back.
            default:
                movieActivity.onBackPressed();
                return;
        }
    }
}
