/*
 * Looks up the row's title, inner list and "more" button once per inflated row view, so
 * CategoryAdapter can rebind them without further lookups. Also gives the inner list a focus
 * listener that does nothing.
 */
package app.browse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.plpro.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RecyclerView itemsView;
    public final Button moreButton;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.itemsView = itemView.findViewById(R.id.rv);
        this.moreButton = itemView.findViewById(R.id.button);
        this.itemsView.setOnFocusChangeListener(new NoOpFocusListener());
    }
}
