package app.browse;

import android.view.View;

import androidx.recyclerview.widget.r1_2;

import app.ui.ClickHandler;

public final class ItemViewHolder extends r1_2 {
    public final FocusScrollAdapter owner;

    /**
     * Row holder for FocusScrollAdapter subclasses. Clicks go to ClickHandler action 11, and focus
     * scales the row through FocusScaleListener.
     */
    public ItemViewHolder(FocusScrollAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        view.setOnClickListener(new ClickHandler(this, 11));
        view.setOnFocusChangeListener(new FocusScaleListener());
    }
}
