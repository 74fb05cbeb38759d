/*
 * Looks up an episode row's name, image and overview views once, when the holder is created. The
 * row gets a click handler of kind 9 and a focus listener of kind 7.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import app.ui.ClickHandler;
import focus.FocusChangeListener;
import live.plpro.R;

public class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final EpisodeAdapter adapter;
    public final TextView nameView;
    public final ImageView imageView;
    public final TextView overviewView;

    public EpisodeViewHolder(EpisodeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // findViewById returns null when the inflated layout lacks the id, so any of these fields
        // can be null for a layout without that view.
        nameView = itemView.findViewById(R.id.name);
        imageView = itemView.findViewById(R.id.image);
        overviewView = itemView.findViewById(R.id.overview);

        // Both listeners get this holder, which gives them access to the adapter and the bound
        // views.
        itemView.setOnClickListener(new ClickHandler(this, 9));
        itemView.setOnFocusChangeListener(new FocusChangeListener(this, 7));
    }
}
