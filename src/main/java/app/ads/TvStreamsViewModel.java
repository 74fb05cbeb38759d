/*
 * Holds channel loading state for the TV screens and starts the network requests behind them.
 * loadStreams fetches the built-in channel list once and queues listeners while that request is in
 * flight. loadList fetches a user list into the same shared adapter, and fetchLinks asks for one
 * episode's links. Both loads read the favourite ids from the local database and hand them to the
 * response handler.
 */
package app.ads;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Locale;

import live.plpro.App;
import live.plpro.response.ResultHandler;

import app.browse.StreamListAdapter;
import app.dispatch2.TaskRunner;
import app.media.Bookmark;
import db.FavoritesDb;
import kc.HttpRequest;
import app.callbacks.LinksListener;

public final class TvStreamsViewModel extends ViewModel {

    public final ArrayList movies;
    public final ArrayList movieTags;
    public final ArrayList tvShows;
    public final ArrayList seriesTags;
    /**
     * Set when the tv/streams request is sent and never cleared in this class.
     */
    public boolean requested = false;
    public boolean moviesLoading = false;
    public boolean seriesLoading = false;
    public final ArrayList streamListeners;
    public final ArrayList movieListeners;
    public final ArrayList seriesListeners;
    public final ArrayList listListeners;

    public TvStreamsViewModel() {
        movies = new ArrayList<>();
        movieTags = new ArrayList<>();
        tvShows = new ArrayList<>();
        seriesTags = new ArrayList<>();
        streamListeners = new ArrayList<>();
        movieListeners = new ArrayList<>();
        seriesListeners = new ArrayList<>();
        listListeners = new ArrayList<>();
    }

    /**
     * Show 12, season 1, episode 5 gives tvshows/links/12/1/5, and a cached response may answer
     * it.
     */
    public static void fetchLinks(int showId, String name, int season, int episode, int id, LinksListener listener) {
        String url = String.format(Locale.ROOT, "tvshows/links/%d/%d/%d", showId, season, episode);
        HttpRequest request = new HttpRequest(url, new TvLinksCallback(listener, name, season, episode, id));
        request.cache = true;
        request.send();
    }

    /** Loads a user list (its M3U) into the shared channel adapter. */
    public final void loadList(Bookmark bookmark, LoadListener callback) {
        // The listener is queued for the handler, and the shared adapter is emptied first, so the
        // list replaces whatever channels were loaded.
        listListeners.add(callback);
        StreamListAdapter.getInstance().allItems.clear();
        ArrayList<String> ids = FavoritesDb.get(App.instance).query(0);
        ResultHandler handler = new ResultHandler(this, 25, ids);
        HttpRequest request = new HttpRequest(bookmark.url, handler);
        request.send();
    }

    /** Loads the built-in channels (tv/streams) once; later calls answer at once. */
    public final void loadStreams(LoadListener listener) {
        StreamListAdapter adapter = StreamListAdapter.getInstance();
        // Channels are already present, so the listener is answered at once and nothing is queued.
        if (adapter.allItems.size() > 0) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // A null listener is queued as well when loading is still needed.
        streamListeners.add(listener);
        // A request is already in flight, and this listener just waits in the queue for it.
        if (requested) {
            return;
        }
        requested = true;
        ArrayList<String> ffids = FavoritesDb.get(App.instance).query(0);

        HttpRequest request = new HttpRequest("tv/streams", new TaskRunner(this, ffids, adapter, 12));
        request.cache = true;
        request.send();
    }
}
