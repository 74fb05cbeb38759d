/*
 * Movies screen: onCreateView inflates a TV or phone layout and builds an empty category list. It
 * then fills the list at once if the shared AppState.contentStore already holds movies; otherwise
 * it registers a ContentLoadedCallback while a single moviesv2 request runs. Filling means
 * populateRows followed by populateSections, which add a favorites row and one row per movie tag
 * to the CategoryAdapter and set up a search grid over every movie. Typing switches between the
 * list and the grid, with searches delayed 300 ms on the shared MovieListAdapter's handler. The
 * static MainActivity.notificationType lets a notification open one movie once the list is loaded.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchTextWatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ContentCategory;
import app.ads.ListParseCallback;
import app.ads.TvStreamsViewModel;
import app.browse.CategoryAdapter;
import app.browse.FocusScrollAdapter;
import app.browse.MovieListAdapter;
import app.callbacks.FragmentAction;
import config.Config;
import app.media.ContentRow;
import app.media.Movie;
import app.media.Tag;
import kc.HttpRequest;
import app.tasks.SearchTask;
import app.ui.ClickHandler;

import com.google.android.gms.internal.measurement.AppState;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import live.plpro.MainActivity;
import live.plpro.MovieActivity;
import live.plpro.R;

public class MoviesFragment extends Fragment {
    /**
     * Main list of category rows, hidden while a search is shown.
     */
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * Grid of search results, shown in place of recyclerView while the query is non-empty.
     */
    public RecyclerView searchRecyclerView;

    /**
     * Each call builds a fresh CategoryAdapter, dropping any rows an earlier call or
     * populateSections added; after that it may open the movie a notification asked for.
     */
    public final void populateRows() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        adapter = new CategoryAdapter(new FragmentAction(this, 1));
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        // Until the movies are loaded there is nothing to open; the load calls this again.
        if (AppState.contentStore.movies.isEmpty()) {
            return;
        }
        // notificationType is cleared before the extras are read, so a notification is handled at
        // most once, even when no movie matches or the extras are missing. The id comes from the
        // int extra msg_2, where 0 means none; the first movie with that id opens in MovieActivity
        // and the scan stops there.
        if (MainActivity.notificationType == 2) {
            MainActivity.notificationType = 0;
            Intent intent = getActivity() != null ? getActivity().getIntent() : null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int movieId = extras.getInt("msg_2", 0);
                    if (movieId != 0) {
                        Iterator<Movie> it = AppState.contentStore.movies.iterator();
                        while (it.hasNext()) {
                            Movie movie = it.next();
                            if (movie.id == movieId) {
                                Context context = getActivity();
                                Intent movieIntent = new Intent(context, MovieActivity.class);
                                movieIntent.putExtra("movie", movie);
                                context.startActivity(movieIntent);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends rows to the adapter made by populateRows: first the movies flagged favorite, then
     * one row per movie tag that has at least one match, and finally it sets up the search grid
     * over every movie. Nothing is added unless the content category is MOVIE.
     */
    public final void populateSections() {
        // Wait until the views and the adapter are set up
        if (adapter == null || recyclerView == null) {
            try {
                Thread.sleep(250L);
                populateSections();
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (getActivity() == null) {
            return;
        }
        if (Config.contentCategory != ContentCategory.MOVIE) {
            return;
        }
        ArrayList recent = new ArrayList();
        Iterator<Movie> it = AppState.contentStore.movies.iterator();
        while (it.hasNext()) {
            Movie movie = it.next();
            if (movie.favorite) {
                recent.add(movie);
            }
        }
        // Shuffled on each build, so the order of the first row changes every time the screen is
        // filled.
        Collections.shuffle(recent);
        MovieListAdapter recentAdapter = new MovieListAdapter(recent, false);
        recentAdapter.useBackdrop = true;
        ContentRow recentRow = new ContentRow();
        recentRow.title = "Recientes";
        recentRow.adapter = recentAdapter;
        this.adapter.items.add(recentRow);
        // The first row is announced on its own at position 0, before the tag rows are added.
        this.adapter.notifyItemRangeInserted(0, 1);
        int size = AppState.contentStore.movieTags.size();
        for (int i = 0; i < size; i++) {
            Tag tag = (Tag) AppState.contentStore.movieTags.get(i);
            // Each tag row gets its own list from filterByGenre, called with 15 as the second
            // argument; a tag that yields no movies gets no row.
            List genreMovies = MovieListAdapter.filterByGenre(tag.id, 15);
            MovieListAdapter genreAdapter = new MovieListAdapter(genreMovies, tag);
            if (genreAdapter.getItemCount() != 0) {
                int tagId = tag.id;
                // Rows of tag 1000 show their rank
                if (tagId == 1000) {
                    genreAdapter.showRank = true;
                }
                ContentRow row = new ContentRow();
                row.genreId = tagId;
                row.title = tag.name;
                row.adapter = genreAdapter;
                this.adapter.items.add(row);
            }
        }
        // Announces every tag row in one range after the first row. For example, starting from a
        // fresh adapter with four tags, one of which matches nothing, items ends with four rows
        // and the range is positions 1 to 3.
        this.adapter.notifyItemRangeInserted(1, this.adapter.items.size() - 1);
        int gridColumns = Config.gridColumns(getActivity());
        ArrayList movies = AppState.contentStore.movies;
        FocusScrollAdapter searchAdapter = new MovieListAdapter(movies, true);
        searchAdapter.state = 2;
        RecyclerView searchRecyclerView = this.searchRecyclerView;
        // The grid has as many columns as Config.gridColumns gives for this activity.
        searchRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridColumns));
        this.searchRecyclerView.setAdapter(searchAdapter);
    }

    /**
     * An empty query brings back the main list. Queries shorter than two characters or ending in a
     * space are ignored and leave the view unchanged. Any other query shows the grid, drops
     * pending searches on the shared adapter's handler and posts a new SearchTask 300 ms later. So
     * typing ab and then abc within 300 ms runs only the search for abc.
     */
    public final void search(String query) {
        if (query.isEmpty()) {
            this.searchRecyclerView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        if (query.length() < 2 || query.endsWith(" ")) {
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.searchRecyclerView.setVisibility(View.VISIBLE);
        FocusScrollAdapter movieListAdapter = MovieListAdapter.instance;
        // With no MovieListAdapter.instance, the grid is shown but no search is scheduled.
        if (movieListAdapter != null) {
            Handler handler = movieListAdapter.handler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new SearchTask(movieListAdapter, 29, query), 300L);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Returns no view when the fragment is detached from an activity.
        if (getActivity() == null) {
            return null;
        }
        // TV mode has its own layout. The lookups below need the same ids in both layouts, except
        // the menu button, which may be missing.
        View root = Config.isTvMode() ? layoutInflater.inflate(R.layout.fragment_tv_movies, viewGroup, false) : layoutInflater.inflate(R.layout.fragment_movies, viewGroup, false);
        SmoothProgressBar smoothProgressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.rv);
        this.searchRecyclerView = root.findViewById(R.id.rvSearch);
        EditText editText = root.findViewById(R.id.search);
        AppState.tintBackdrop((ImageView) root.findViewById(R.id.blur));
        // Builds the empty list at once, so the screen has an adapter before the movies arrive.
        populateRows();
        TvStreamsViewModel store = AppState.contentStore;
        ContentLoadedCallback callback = new ContentLoadedCallback(this, smoothProgressBar, 0);
        ArrayList movies = store.movies;
        // When the store already holds movies, the callback runs right away on this thread instead
        // of waiting for a load.
        if (movies.size() > 0) {
            callback.onSuccess();
        } else {
            // Wait for the movie list, loading it if no load is running yet
            ArrayList listeners = store.movieListeners;
            listeners.add(callback);
            // moviesLoading makes a fragment created during a load only add its listener, so a
            // single moviesv2 request is started however many callbacks are waiting.
            if (!store.moviesLoading) {
                store.moviesLoading = true;
                HttpRequest request = new HttpRequest("moviesv2", new ListParseCallback(store, 0));
                request.cache = true;
                request.execute();
            }
        }
        editText.addTextChangedListener(new SearchTextWatcher(this, 3));
        ImageButton imageButton = root.findViewById(R.id.menu);
        if (imageButton != null) {
            imageButton.setOnClickListener(new ClickHandler(this, 12));
        }
        // Logs a screen_view event to Firebase Analytics each time the view is created.
        Bundle analytics = new Bundle();
        analytics.putString("screen_name", "Peliculas");
        analytics.putString("screen_class", getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("screen_view", analytics);
        return root;
    }
}
