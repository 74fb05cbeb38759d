/*
 * Caches the two text views of a two-line row, so adapters can set title and subtitle without
 * repeated lookups.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import live.plpro.R;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public TwoLineViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.text1);
        this.subtitle = itemView.findViewById(R.id.text2);
    }
}
