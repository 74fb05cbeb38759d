/*
 * Holds the views of one movie cell and wires its input: a click handler on every cell and, only
 * in TV mode, a focus-change listener. Layouts differ by view type, so a field is null when its id
 * is missing from the inflated layout. MovieListAdapter checks several of these fields for null
 * before use.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.material.chip.Chip;

import app.ui.ClickHandler;
import config.Config;
import focus.FocusChangeListener;
import live.plpro.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final MovieListAdapter adapter;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final Chip qualityChip;
    public final Chip languageChip;
    public final ImageView logo;
    public final TextView numberText;

    public MovieViewHolder(MovieListAdapter movieListAdapter, View view) {
        super(view);
        this.adapter = movieListAdapter;
        this.nameText = view.findViewById(R.id.textView1);
        this.subtitleText = view.findViewById(R.id.textView2);
        this.infoText = view.findViewById(R.id.textView3);
        this.qualityChip = view.findViewById(R.id.chip2);
        this.languageChip = view.findViewById(R.id.chip1);
        this.logo = view.findViewById(R.id.imageView1);
        this.numberText = view.findViewById(R.id.topNumber);
        view.setOnClickListener(new ClickHandler(this, 7));
        if (Config.isTvMode()) {
            view.setOnFocusChangeListener(new FocusChangeListener(this, 4));
        }
    }
}
