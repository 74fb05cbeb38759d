/*
 * Builds a vertical list of titled rows, one per ContentRow in items, each hosting its own
 * horizontal RecyclerView driven by the row's adapter. onBindViewHolder picks the row's look from
 * the inner adapter's type and flags. Backdrop movie rows hide the title and the "more" button,
 * get a dot-indicator decoration and a task posted after three seconds. Ranked movie rows and
 * scrolling show rows hide only the button. Any other row shows its title, shows the button except
 * in TV mode, and loses all decorations. The listener given to the constructor is pushed into
 * every inner adapter on each bind.
 */
package app.browse;

import android.os.Handler;
import android.support.v4.media.session.f_2;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ContentRow;

import clicks.ActionClickListener;

import config.Config;

import image.DotIndicatorDecoration;

import java.util.ArrayList;

import live.plpro.App;
import live.plpro.R;

import theme.ThemeUtils;

import ui.popup.BackgroundTask;

/**
 * Each ContentRow supplies the title and the inner adapter. That adapter
 * must be a MovieListAdapter or a ShowListAdapter.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Holds ContentRow objects; the bind casts each element to ContentRow, so anything else fails
     * there. getItemCount reads its size directly, so callers must notify the adapter after
     * changing it.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Handed to every inner adapter at bind time, so a selection in any row reaches this one
     * listener.
     */
    public final TagSelectedListener callback;
    public CategoryAdapter(TagSelectedListener listener) { this.callback = listener; }
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        DisplayMetrics metrics = new DisplayMetrics();
        App.instance.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ContentRow row = (ContentRow) this.items.get(position);

        viewHolder.titleView.setText(row.title);
        // A new manager is made per bind because a layout manager can belong to only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL);

        // A recycled holder gets both a fresh layout manager and the new row's adapter, so it
        // never keeps showing the previous row's items.
        viewHolder.itemsView.setLayoutManager(linearLayoutManager);
        viewHolder.itemsView.setAdapter(row.adapter);
        FocusScrollAdapter adapter = row.adapter;
        // The branches are tested in order, so a MovieListAdapter with both useBackdrop and
        // showRank set takes the backdrop branch.
        if ((adapter instanceof MovieListAdapter) && ((MovieListAdapter) row.adapter).useBackdrop) {

            Handler handler = new Handler();
            // The handler is created on the binding thread's looper, and the task runs once after
            // 3000 ms with this adapter, the layout manager, the row and the handler. Each bind of
            // a backdrop row posts its own task.
            handler.postDelayed(new BackgroundTask(this, linearLayoutManager, row, handler, 9), 3000);
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);

            // Both colours are resolved from the current activity's theme, so the decoration is
            // added only while an activity is current.
            if (App.instance.currentActivity != null) {

                int colorAccent = ThemeUtils.resolveColor(App.instance.currentActivity, R.attr.colorAccent, 0xFFFF0000);
                int secondary = ThemeUtils.resolveColor(App.instance.currentActivity, R.attr.colorPrimaryDark, 0xFFFF0000);
                // Decorations added here stay on the inner list until this holder is bound to a
                // row that takes the last branch, where they are removed.
                viewHolder.itemsView.addItemDecoration(new DotIndicatorDecoration(secondary, colorAccent));
            }

        } else if ((adapter instanceof MovieListAdapter)  && ((MovieListAdapter) row.adapter).showRank) {
            viewHolder.moreButton.setVisibility(View.GONE);
        } else if ((adapter instanceof ShowListAdapter) && ((ShowListAdapter) row.adapter).scrolling) {
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else {
            if (Config.isTvMode()) {
                viewHolder.moreButton.setVisibility(View.GONE);
            } else {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }
            viewHolder.titleView.setVisibility(View.VISIBLE);
            if (viewHolder.itemsView.getItemDecorationCount() > 0) {
                // count is read once before the loop, and each pass removes the decoration at
                // index 0. Example: with 2 decorations, pass one removes the first, the second
                // moves to index 0, and pass two removes it, leaving none.
                int count = viewHolder.itemsView.getItemDecorationCount();
                // Remove every decoration by repeatedly taking the one at index 0
                for(int index = 0; index < count; ++index) {
                    int size = viewHolder.itemsView.getItemDecorationCount();
                    // Guards the read at index 0; it throws only if the count has dropped to zero
                    // during the loop.
                    if (size <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size " + size);
                    }
                    int currentSize = viewHolder.itemsView.getItemDecorationCount();
                    if (currentSize <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size " + currentSize);
                    }
                    viewHolder.itemsView.removeItemDecoration(viewHolder.itemsView.getItemDecorationAt(0));
                }
            }
        }
        // Anything that is not a MovieListAdapter is cast to ShowListAdapter, so any other
        // adapter type throws ClassCastException.
        FocusScrollAdapter target = row.adapter;
        if (target instanceof MovieListAdapter) {
            ((MovieListAdapter) row.adapter).listener = this.callback;
        } else {
            ((ShowListAdapter) row.adapter).listener = this.callback;
        }
        // Set on every bind, so the click listener carries the row shown now and not one from an
        // earlier bind of this holder.
        viewHolder.moreButton.setOnClickListener(new ActionClickListener(this, 4, row));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = f_2.inflate(parent, R.layout.item_pool_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

}
