/*
 * Lists Movie items for one row or grid and hands query filtering to a worker thread. filter
 * normalizes the query and clears the visible list. It then starts a worker over either the full
 * catalogue in AppState.contentStore.movies or a copy of the current items; an empty query
 * restores the whole catalogue at once. getItemViewType chooses a type, and onCreateViewHolder
 * picks the layout from it. In TV mode getItemCount can report one position more than there are
 * movies, and that position becomes a "view more" cell. filterByGenre builds genre rows from the
 * same catalogue.
 */
package app.browse;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Movie;
import app.media.Tag;

import com.google.android.gms.internal.measurement.AppState;

import config.Config;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.plpro.App;
import live.plpro.R;

/**
 * Shows Movie items as a row or grid. On TV it can add one extra "view more" cell after the last
 * item.
 */
public final class MovieListAdapter extends FocusScrollAdapter {
    /**
     * The visible movies. filter and resetItems clear and refill it, and binding reads it by
     * position.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * The last adapter built with singleton true; it stays null until one is built, and each later
     * one replaces it.
     */
    public static MovieListAdapter instance = null;
    /**
     * When true, cells use the landscape layout (type 2) and load movie.poster, and
     * CategoryAdapter hides this row's title and button.
     */
    public boolean useBackdrop = false;
    /**
     * When true, each cell shows its 1-based position in a gradient, image caching stays on, and
     * the TV extra cell is dropped.
     */
    public boolean showRank = false;

    public MovieListAdapter(List movies, boolean singleton) {
        super();
        // state 1 selects the list layouts in onCreateViewHolder and allows the TV extra cell; any
        // other value picks the grid layouts.
        this.state = 1;
        this.items.addAll(movies);

        if (singleton) {
            instance = this;
        }
    }

    @Override
    public void filter(String text) {
        // Empty input skips the worker and shows the full catalogue at once. Setting offset to 0
        // means a following query is never treated as shorter than the last.
        if (text.isEmpty()) {
            offset = 0;
            resetItems();
            return;
        }
        // Normalize the text to decompose accented characters into base characters and diacritics
        String cleanText = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "") // Remove diacritics
                .toLowerCase();

        // A copy of the current items is narrowed only when the query extends the last one and no
        // filter is pending. Otherwise filtering starts again from the full list. Example: offset 3
        // ("bat") then "batm" (length 4) filters the current items. Going back to "ba" (length 2),
        // or on to "star", filters the full list.
        ArrayList<Movie> list = (pending || offset >= cleanText.length() || !cleanText.startsWith(query)) ? AppState.contentStore.movies : new ArrayList<>(this.items);
        // The old size is captured before clearing, so the removal notice covers exactly the rows
        // that were shown.
        int n = this.items.size();

        this.items.clear();

        this.notifyItemRangeRemoved(0, n);

        offset = cleanText.length();
        query = cleanText;
        String[] split = cleanText.split(" ");
        // Set before the worker starts, so a query typed while a filter is pending restarts from
        // the full catalogue.
        pending = true;
        // The previous worker is only interrupted, not awaited; it stops early only if its own
        // code checks for interruption.
        if (worker != null) worker.interrupt();
        // The worker gets this adapter, the source list and the query split on single spaces, e.g.
        // "dark knight" gives ["dark", "knight"].
        worker = new Thread(new n_2(this, list, split, 14));
        worker.start();
    }

    /**
     * Swaps the visible items for the full catalogue, sending a removal for the old count and an
     * insertion for the new count instead of a full data change.
     */
    public final void resetItems() {
        int n = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, n);
        this.items.addAll(AppState.contentStore.movies);
        this.notifyItemRangeInserted(0, AppState.contentStore.movies.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to items.size() is the TV extra cell, so it gets type 4 before any
        // flag is checked. Example: with 10 movies, position 10 is type 4.
        if (this.items.size() == position) return 4;
        else if (useBackdrop) return 2;
        else if (scrolling) return 3;
        else return 1;
    }
    /**
     * Returns movies whose genre ids contain genreId. Each movie is added at most once.
     * Returns an empty list when the source is null.
     */
    public static List filterByGenre(int genreId, int numberOfChannels) {
        List< Movie > filteredChannels = new ArrayList<>();
        ArrayList movies = AppState.contentStore.movies;
        if ( movies == null ) {
            return filteredChannels;
        }
        for ( Movie movie : (ArrayList<Movie>) movies ) {
            for (int genre : (List<Integer>) movie.genreIds) {
                if (genre == genreId) {
                    filteredChannels.add(movie);
                    break;
                }
            }
        }
        // Genre ids below 1000 come back in a new random order on each call; ids of 1000 and above
        // keep catalogue order.
        if (genreId < 1000) {
            Collections.shuffle(filteredChannels);
        }

        // -1 means no limit. Example: with 25 matches, numberOfChannels 10 returns the first 10,
        // while -1 returns all 25.
        if (numberOfChannels == -1) {
            numberOfChannels = filteredChannels.size();
        }

        // Returns a subList view backed by the new list, not a separate copy.
        return filteredChannels.subList(0, Math.min(numberOfChannels, filteredChannels.size()));
    }
    @Override
    public int getItemCount() {
        int n = 0;
        if (this.items.size() != n) {
            // The extra position exists only in TV mode, for a plain list (state 1) with neither
            // rank nor backdrop; e.g. 8 movies report 9. An empty list reports 0, even in TV mode.
            if (Config.isTvMode() && !showRank && !useBackdrop && state == 1) return this.items.size() + 1;
            n = this.items.size();
        }
        return n;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The trailing extra position has no Movie behind it.
        if (this.items.size() <= position) return;
        Movie movie = (Movie) this.items.get(position);
        MovieViewHolder vh = (MovieViewHolder) holder;
        if (vh.nameText != null)
            vh.nameText.setText(movie.name);
        if (vh.subtitleText != null)
            vh.subtitleText.setText(movie.rating);
        if (vh.infoText != null)
            vh.infoText.setText(String.valueOf(movie.order));
        if (vh.qualityChip != null) {
            vh.qualityChip.setText(movie.rating);
            vh.languageChip.setText(String.valueOf(movie.order));
        }
        boolean withBackdrop = useBackdrop;
        ImageView imageView = vh.logo;
        RequestCreator imageRequest;
        // Backdrop cells load poster with the default memory policy. Other cells load the string
        // in movie.overview, or the logo when it is empty.
        if (withBackdrop) {
            Picasso.get().load(movie.poster).into(imageView);
        } else {
            if (movie.overview.isEmpty())
                imageRequest = Picasso.get().load(R.drawable.logo);
            else
                imageRequest = Picasso.get().load(movie.overview);

            // Ranked rows may keep their images in the memory cache; every other non-backdrop row
            // skips storing them.
            if (!showRank) {
                imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
            }
            imageRequest.into(imageView);
        }
        if (this.items.size() <= position) return;
        if (showRank && vh.numberText != null) {
            TextView rankingTextView = vh.numberText;
            // The rank is 1-based: position 0 shows "1".
            rankingTextView.setText(String.valueOf(position + 1));
            rankingTextView.setVisibility(View.VISIBLE);
            int primaryColor = AppState.colorPrimary(App.instance.currentActivity);
            int secondaryColor = AppState.colorPrimaryDark(App.instance.currentActivity);
            // The gradient runs vertically from the top of the text down one text size, from
            // primary to primary-dark, and is clamped beyond that.
            LinearGradient gradient = new LinearGradient(0, 0, 0, rankingTextView.getTextSize(),
                    new int[]{primaryColor, secondaryColor}, null, Shader.TileMode.CLAMP);
            rankingTextView.getPaint().setShader(gradient);
        }
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // In backdrop rows, the cell at adapter position 1 (the second item) requests focus when
        // it is attached.
        if (useBackdrop && holder.getAdapterPosition() == 1) {
            holder.itemView.requestFocus();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Config.isTvMode()) {
            // Type 4 comes only from the extra position and gets an ItemViewHolder;
            // onBindViewHolder returns early for it, since no Movie sits at that position.
            if ( viewType == 4 ) {
                View view_more = f_2.inflate(parent, R.layout.item_tv_view_more, parent, false);
                return new ItemViewHolder(this, view_more);
            }
            // On TV, the mini layout is never chosen: any type except 2 picks the list or grid
            // layout by state.
            View view = (viewType == 2) ?
                    f_2.inflate(parent, R.layout.item_tv_movie_landscape, parent, false)
                    : (state == 1) ?
                    f_2.inflate(parent, R.layout.item_tv_movie, parent, false)
                    : f_2.inflate(parent, R.layout.item_tv_movie_grid, parent, false);
            return new MovieViewHolder(this, view);
        }
        View view = (viewType == 2) ?
            f_2.inflate(parent, R.layout.item_movie_landscape, parent, false) :
            (viewType == 3) ? f_2.inflate(parent, R.layout.item_movie_mini, parent, false)
                    : ((state == 1) ?
                        f_2.inflate(parent, R.layout.item_movie_list, parent, false) :
                    f_2.inflate(parent, R.layout.item_movie_grid, parent, false));
        return new MovieViewHolder(this, view);
    }

    /**
     * Unlike the other constructor, this one never sets instance. It stores the tag.
     */
    public MovieListAdapter(List movies, Tag tag) {
        this.state = 1;
        this.items.addAll(movies);
        this.tag = tag;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
