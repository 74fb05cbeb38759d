/*
 * Holds the title view of one season row that MirrorLinkAdapter binds in mode 1. It keeps the
 * adapter and attaches a ClickHandler built with this holder and 10 to the row.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import app.ui.ClickHandler;
import live.plpro.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

public final MirrorLinkAdapter adapter;
public final TextView label;

public SeasonViewHolder(final MirrorLinkAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Obtener TextViews
        this.label = itemView.findViewById(R.id.name);
        // Clic corto simple
        itemView.setOnClickListener(new ClickHandler(this, 10));
        }
        }
