/*
 * Adapter for TV show lists and grids. It owns a mutable items list that starts as a copy of the
 * given shows and is refilled from AppState.contentStore.tvShows by resetItems. filter empties the
 * list and then starts a worker thread (n_2, kind 15) over the chosen source and the query words,
 * while scheduleSearch debounces typing into a SearchTask. The cell layout depends on scrolling,
 * TV mode and state, and on TV a list row ends with an extra view-more cell. filterByGenre is a
 * static helper that picks up to a given number of shows of one genre.
 */
package app.browse;

import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppState;

import app.media.Show;
import app.media.Tag;

import compat.ViewCompatUtils;

import config.Config;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.plpro.R;

import app.tasks.SearchTask;

/**
 * Show items with the same incremental filtering as MovieListAdapter, sourced from AppState.contentStore.tvShows.
 */
public final class ShowListAdapter extends FocusScrollAdapter {
    /**
     * These are the rows the RecyclerView shows. Every change here is paired with a notify call so
     * that adapter positions stay in step.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Each untagged construction overwrites this, so it always refers to the most recently built
     * untagged adapter.
     */
    public static ShowListAdapter instance = null;
    /**
     * This constructor always publishes itself as instance. The tagged one never does.
     */
    public ShowListAdapter(ArrayList shows) {
        // State 1 selects the list layouts and enables the view-more cell; any other state uses
        // the grid layouts.
        this.state = 1;
        this.items.addAll(shows);
        instance = this;
    }

    public ShowListAdapter(ArrayList shows, Tag tag) {
        this.state = 1;
        this.items.addAll(shows);
        this.tag = tag;
    }
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stores the attached RecyclerView in the inherited field.
        this.recyclerView = recyclerView;
    }
    /**
     * Removal is notified before the insertion, so the two notifications describe the change in
     * order. For example, with 5 old items and 20 shows, range 0..5 is removed and then 0..20 is
     * inserted. A null tvShows makes addAll throw.
     */
    public final void resetItems() {
        int n = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, n);

        this.items.addAll(AppState.contentStore.tvShows);
        this.notifyItemRangeInserted(0, AppState.contentStore.tvShows.size());
    }
    /**
     * Debounce: each call cancels everything queued on handler, so only the last text is searched,
     * 300 ms after the final call. Any other work posted to this handler is dropped as well.
     */
    public final void scheduleSearch(String text) {
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchTask(this, 28, text), 300L);
    }

    /**
     * Collects shows whose genre ids contain genreId. Returns an empty list when the source
     * is null.
     */
    public static ArrayList filterByGenre(int genreId, int numberOfTvShows) {
        ArrayList<Show> filteredTvShows = new ArrayList<>();
        // Without this early return, a null source would throw in the loop. An empty source
        // reaches the end and returns an empty list.
        if (AppState.contentStore.tvShows == null) return filteredTvShows;

        // The label lets the limit check leave both loops at once. A plain break would only end
        // the genre loop and keep scanning later shows.
        search:
        for (Show tvShow : (ArrayList<Show>) AppState.contentStore.tvShows) {
            // The inner loop does not stop after a match, so a show that lists the same genre id
            // twice is added twice.
            for (int genre : (List<Integer>) tvShow.genreIds) {
                if (genre == genreId) {
                    filteredTvShows.add(tvShow);
                    // The size is checked after each add, so a limit of 0 or below never matches
                    // and collects every show. A positive limit keeps the first matches in source
                    // order.
                    if (filteredTvShows.size() == numberOfTvShows) {
                        break search;
                    }
                }
            }
        }

        // shuffle the result
        Collections.shuffle(filteredTvShows);
        // The shuffle runs after the limit, so only the order is random. For example, a limit of 3
        // over matches A, B, C and D returns A, B and C in some order.
        return filteredTvShows;
    }
    @Override
    public final int getItemCount() {
        // On TV a genre row ends with a "view more" cell, as in MovieListAdapter.
        int n = this.items.size();
        // For example, 12 items in list state on TV and not scrolling gives 13, and the last
        // position is the view-more cell. An empty list gives 0, so no lone view-more cell
        // appears.
        return n > 0 && Config.isTvMode() && !scrolling && state == 1 ? n + 1 : n;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the position equal to items.size() is type 4. getItemCount exposes that position
        // only in TV list mode, so type 4 is requested only there.
        return this.items.size() == position ? 4 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the list have nothing to bind.
        if (this.items.size() <= position) return;
        // The type-4 cell is an ItemViewHolder. The size check above returns before this cast, so
        // it never meets that holder.
        ShowViewHolder viewHolder = (ShowViewHolder) holder;
        Show show = (Show) this.items.get(position);
        // This style is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompatUtils.applyLollipopStyle(viewHolder.itemView);
        }
        // Scrolling (mini) cells hide the title.
        if (this.scrolling) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setText(show.name);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        TextView subTitleView = viewHolder.subtitleView;
        if (subTitleView != null) {
            subTitleView.setText(show.url);
        }
        TextView extraView = viewHolder.extraView;
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        // NO_STORE keeps the decoded poster out of Picasso's memory cache, so rebinding the cell
        // loads the poster again. into replaces any earlier request on a recycled view.
        RequestCreator request = Picasso.get().load(show.image);
        request.memoryPolicy(MemoryPolicy.NO_STORE);
        request.into(viewHolder.posterView);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Scrolling mode always uses the mini cell, even on TV.
        if (this.scrolling) {
            View view = f_2.inflate(parent, R.layout.item_movie_mini, parent, false);
            return new ShowViewHolder(this, view);
        }
        // On TV, type 4 gets the view-more layout, and other types get a TV list or grid cell
        // depending on state. Off TV, only state picks between the phone list and grid layouts.
        if ( Config.isTvMode() ) {
            if (viewType == 4) {
                View view_more = f_2.inflate(parent, R.layout.item_tv_view_more, parent, false);
                return new ItemViewHolder(this, view_more);
            }
            View view = state == 1 ?
                f_2.inflate(parent, R.layout.item_tv_movie, parent, false)
                : f_2.inflate(parent, R.layout.item_tv_movie_grid, parent, false);
            return new ShowViewHolder(this, view);
        }
        View view = state == 1 ?
                f_2.inflate(parent, R.layout.item_movie_list, parent, false) :
                f_2.inflate(parent, R.layout.item_movie_grid, parent, false);

        return new ShowViewHolder(this, view);
    }
    @Override
    public final void filter(String text) {
        // Empty text restores the full store right away. It does not change query or pending and
        // does not start a worker.
        if (text.isEmpty()) {
            offset = 0;
            resetItems();
            return;
        }
        // Normalize the text to decompose accented characters into base characters and diacritics
        String cleanText = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "") // Remove diacritics
                .toLowerCase();

        // The current items are narrowed only when the query extends the last one and nothing is
        // pending. Otherwise filtering starts from the full show list.
        ArrayList<Show> list = (pending || offset >= cleanText.length() || !cleanText.startsWith(query)) ? AppState.contentStore.tvShows : new ArrayList<>(this.items);
        int n = this.items.size();

        this.items.clear();

        this.notifyItemRangeRemoved(0, n);

        // offset and query record this query so the next call can test whether it extends this
        // one.
        offset = cleanText.length();
        query = cleanText;
        // These words go to the worker. Two spaces in a row produce an empty word.
        String[] split = cleanText.split(" ");
        // pending stays true until something outside this method clears it. While it is true,
        // every new query starts again from tvShows.
        pending = true;
        // The previous worker is interrupted before the new one starts.
        if (worker != null) worker.interrupt();
        worker = new Thread(new n_2(this, list, split, 15));
        worker.start();
    }
}
