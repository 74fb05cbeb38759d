/*
 * Holds one show cell's title, subtitle, extra and poster views and installs a click handler of
 * kind 8 on every cell. A focus listener of kind 5 is added only on TV. The view-more cell is
 * built as an ItemViewHolder, so it never uses this class.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import app.ui.ClickHandler;

import config.Config;

import focus.FocusChangeListener;

import live.plpro.R;

/**
 * Cell for ShowListAdapter. The text views are null when the layout lacks their ids, which is
 * why the adapter checks subtitle and extra.
 */
public final class ShowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView extraView;
    public final ImageView posterView;
    /**
     * Stored so that the listeners given this holder can reach the adapter that created the cell.
     */
    public final ShowListAdapter adapter;
    public ShowViewHolder(ShowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.textView1);
        this.subtitleView = itemView.findViewById(R.id.textView2);
        this.extraView = itemView.findViewById(R.id.textView3);
        this.posterView = itemView.findViewById(R.id.imageView1);
        itemView.setOnClickListener(new ClickHandler(this, 8));
        // A focus listener is installed only on TV builds.
        if (Config.isTvMode()) {
            // Phone cells get no focus listener, so focus reactions exist only on TV.
            itemView.setOnFocusChangeListener(new FocusChangeListener(this, 5));
        }
    }
}
