/*
 * Holds one row of a FocusScrollAdapter list. It attaches a ClickHandler built with this holder
 * and 11, and a FocusScaleListener that scales the row to 1.5 while it has focus.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


import app.ui.ClickHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final FocusScrollAdapter owner;

    public ItemViewHolder(FocusScrollAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        view.setOnClickListener(new ClickHandler(this, 11));
        view.setOnFocusChangeListener(new FocusScaleListener());
    }
}
