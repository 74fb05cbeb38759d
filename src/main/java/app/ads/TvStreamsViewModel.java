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
    public final ArrayList series;
    public final ArrayList tvShows;
    public final ArrayList links;
    public boolean requested = false;
    public boolean loaded = false;
    public boolean loading = false;
    public final ArrayList pendingListeners;
    public final ArrayList pendingStreams;
    public final ArrayList errors;
    public final ArrayList callbacks;

    public TvStreamsViewModel() {
        movies = new ArrayList<>();
        series = new ArrayList<>();
        tvShows = new ArrayList<>();
        links = new ArrayList<>();
        pendingListeners = new ArrayList<>();
        pendingStreams = new ArrayList<>();
        errors = new ArrayList<>();
        callbacks = new ArrayList<>();
    }

    public static void fetchLinks(int tmid, String name, int season, int episode, int id, LinksListener listener) {
        String url = String.format(Locale.ROOT, "tvshows/links/%d/%d/%d", tmid, season, episode);
        HttpRequest request = new HttpRequest(url, new TvLinksCallback(listener, name, season, episode, id));
        request.cache = true;
        request.send();
    }

    /** Loads a user list (its M3U) into the shared channel adapter. */
    public final void d(Bookmark bookmark, LoadListener callback) {
        callbacks.add(callback);
        StreamListAdapter.getInstance().allItems.clear();
        ArrayList<String> ids = FavoritesDb.get(App.instance).query(0);
        ResultHandler handler = new ResultHandler(this, 25, ids);
        HttpRequest request = new HttpRequest(bookmark.url, handler);
        request.send();
    }

    /** Loads the built-in channels (tv/streams) once; later calls answer at once. */
    public final void e(LoadListener listener) {
        StreamListAdapter adapter = StreamListAdapter.getInstance();
        if (adapter.allItems.size() > 0) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        pendingListeners.add(listener);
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
