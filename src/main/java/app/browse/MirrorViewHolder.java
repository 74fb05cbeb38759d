/*
 * Holds the views of one mirror row that MirrorLinkAdapter fills in mode 0: server name, quality,
 * resolution, server favicon and language flag. It also keeps the owning adapter. Its click and
 * focus listeners are both built with this holder and 3.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import focus.FocusChangeListener;
import live.plpro.R;

public final class MirrorViewHolder extends RecyclerView.ViewHolder {

    public final MirrorLinkAdapter adapter;
    public final TextView serverName;
    public final TextView qualityText;
    public final TextView resolutionText;
    public final ImageView serverImage;
    public final ImageView languageImage;


    public MirrorViewHolder(final MirrorLinkAdapter adapter,final View itemView) {
            super(itemView);
            this.adapter =adapter;
            // Obtener TextViews
            this.serverName = itemView.findViewById(R.id.server);
            this.qualityText = itemView.findViewById(R.id.calidad);
            this.resolutionText = itemView.findViewById(R.id.resolution);
            // serverImage is written both directly on a favicon memory-cache hit and by
            // FaviconLoader when the load finishes or falls back.
            this.serverImage=(ImageView)itemView.findViewById(R.id.serverImage);
            this.languageImage =(ImageView)itemView.findViewById(R.id.lenguaje);


            // Clic corto simple
            itemView.setOnClickListener(new androidx.appcompat.widget.MirrorClickListener(this,3,adapter));
            itemView.setOnFocusChangeListener(new FocusChangeListener(this,3));
            }
            }
