/*
 * Series screen: onCreateView inflates a TV or phone layout and waits for the shared
 * AppState.contentStore to hold shows. Either the shows are there at once, or a tvshows request is
 * started for the waiting ContentLoadedCallback listeners. populateRows then builds the whole
 * screen: a shuffled row of watched shows, one row per series tag, and a grid over every show that
 * replaces the list while a query is non-empty. Searches go to the shared ShowListAdapter
 * instance. A notificationType of 3 on MainActivity opens one show by its id.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import app.ads.ListParseCallback;
import app.ads.TvStreamsViewModel;
import app.browse.CategoryAdapter;
import app.browse.FocusScrollAdapter;
import app.browse.ShowListAdapter;
import app.callbacks.FragmentAction;
import config.Config;
import app.media.ContentRow;
import app.media.Show;
import app.media.Tag;
import kc.HttpRequest;
import app.ui.ClickHandler;

import com.google.android.gms.internal.measurement.AppState;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import live.plpro.MainActivity;
import live.plpro.R;
import live.plpro.SerieActivity;

public class SeriesFragment extends Fragment {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public RecyclerView searchRecyclerView;

    /**
     * Unlike in MoviesFragment, one call builds everything: a fresh CategoryAdapter, the first row
     * of shows flagged watched, the tag rows, the search grid, and opening a show named by a
     * notification.
     */
    public final void populateRows() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        adapter = new CategoryAdapter(new FragmentAction(this, 2));
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        if (getActivity() != null) {
            ArrayList watched = new ArrayList();
            ArrayList<Show> series = AppState.contentStore.tvShows;
            // With no show list, the first row is still added, but empty.
            if (series != null) {
                Iterator<Show> it = series.iterator();
                while (it.hasNext()) {
                    Show show = it.next();
                    if (show.watched) {
                        watched.add(show);
                    }
                }
                // Shuffled on each build, so the order of the first row changes every time.
                Collections.shuffle(watched);
            }
            ShowListAdapter watchedAdapter = new ShowListAdapter(watched);
            watchedAdapter.scrolling = true;
            ContentRow watchedRow = new ContentRow();
            watchedRow.title = getString(R.string.new_eposides);
            watchedRow.adapter = watchedAdapter;
            adapter.items.add(watchedRow);
            // The first row is announced on its own before the tag rows are added.
            adapter.notifyItemRangeInserted(0, 1);
            int size = AppState.contentStore.seriesTags.size();
            for (int i = 0; i < size; i++) {
                Tag tag = (Tag) AppState.contentStore.seriesTags.get(i);
                // Each tag row uses filterByGenre, called with 10 as the second argument; tags
                // that yield no shows get no row.
                ArrayList genreSeries = ShowListAdapter.filterByGenre(tag.id, 10);
                ShowListAdapter genreAdapter = new ShowListAdapter(genreSeries, tag);
                if (genreAdapter.getItemCount() != 0) {
                    ContentRow row = new ContentRow();
                    row.genreId = tag.id;
                    row.title = tag.name;
                    row.adapter = genreAdapter;
                    adapter.items.add(row);
                }
            }
            // Announces all tag rows in one range after the first row. With three tags that all
            // match, items holds four rows and the range is positions 1 to 3.
            adapter.notifyItemRangeInserted(1, adapter.items.size() - 1);
        }
        int gridColumns = Config.gridColumns(getActivity());
        ArrayList allSeries = AppState.contentStore.tvShows;
        FocusScrollAdapter searchAdapter = new ShowListAdapter(allSeries);
        // The search grid covers the full show list, not only the shows in the rows above.
        searchAdapter.state = 2;
        RecyclerView searchRecyclerView = this.searchRecyclerView;
        searchRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridColumns));
        this.searchRecyclerView.setAdapter(searchAdapter);
        // notificationType 3 is cleared before the extras are read, so a notification is handled
        // at most once. msg_3 carries the show id, with 0 meaning none, and the first show with
        // that id opens in SerieActivity.
        if (MainActivity.notificationType == 3) {
            MainActivity.notificationType = 0;
            Intent intent = getActivity() != null ? getActivity().getIntent() : null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int serieId = extras.getInt("msg_3", 0);
                    if (serieId != 0) {
                        Iterator<Show> it = AppState.contentStore.tvShows.iterator();
                        while (it.hasNext()) {
                            Show show = it.next();
                            if (show.id == serieId) {
                                Context context = getActivity();
                                Intent serieIntent = new Intent(context, SerieActivity.class);
                                serieIntent.putExtra("serie", show);
                                context.startActivity(serieIntent);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty query brings back the main list. Any other query, even a single character, shows
     * the grid and passes the query to scheduleSearch on the shared ShowListAdapter, if one
     * exists.
     */
    public final void search(String query) {
        if (query.isEmpty()) {
            this.searchRecyclerView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.searchRecyclerView.setVisibility(View.VISIBLE);
        ShowListAdapter showAdapter = ShowListAdapter.instance;
        if (showAdapter != null) {
            showAdapter.scheduleSearch(query);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated before the activity check, so a detached fragment gets back a
        // view with nothing wired to it rather than null.
        View root = Config.isTvMode() ? layoutInflater.inflate(R.layout.fragment_tv_series, viewGroup, false) : layoutInflater.inflate(R.layout.fragment_series2, viewGroup, false);
        if (getActivity() == null) {
            return root;
        }
        AppState.tintBackdrop((ImageView) root.findViewById(R.id.blur));
        SmoothProgressBar smoothProgressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.rv);
        this.searchRecyclerView = root.findViewById(R.id.rvSearch);
        EditText editText = root.findViewById(R.id.search);
        TvStreamsViewModel store = AppState.contentStore;
        // Nothing here calls populateRows before this callback does, so both lists stay without
        // adapters until the shows are available.
        ContentLoadedCallback callback = new ContentLoadedCallback(this, smoothProgressBar, 1);
        if (store.tvShows.size() > 0) {
            callback.onSuccess();
        } else {
            // Wait for the series list, loading it if no load is running yet
            store.seriesListeners.add(callback);
            // seriesLoading makes fragments created during a load only add their listener, so a
            // single tvshows request is started for all of them.
            if (!store.seriesLoading) {
                store.seriesLoading = true;
                HttpRequest request = new HttpRequest("tvshows", new ListParseCallback(store, 1));
                request.cache = true;
                request.execute();
            }
        }
        editText.addTextChangedListener(new SearchTextWatcher(this, 4));
        ImageButton imageButton = root.findViewById(R.id.menu);
        if (imageButton != null) {
            imageButton.setOnClickListener(new ClickHandler(this, 14));
        }
        // Logs a screen_view event to Firebase Analytics each time the view is created.
        Bundle analytics = new Bundle();
        analytics.putString("screen_name", "Series");
        analytics.putString("screen_class", getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("screen_view", analytics);
        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
