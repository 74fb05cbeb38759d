/*
 * Row click handler that marks the clicked row as the adapter's selection and then hands that
 * row's link to the adapter's callback. The adapter and the view holder come in as plain objects
 * and are cast on each click.
 */
package androidx.appcompat.widget;

import android.view.View;

import app.browse.MirrorLinkAdapter;
import app.browse.MirrorViewHolder;
import app.media.VideoLink;
import live.plpro.response.ChannelCallback;

/**
 * Click on a row; kind 3: a mirror row of MirrorLinkAdapter hands its link to the adapter's
 * ChannelCallback.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;
    public final Object owner;

    public MirrorClickListener(Object holder, int kind, Object owner) {
        this.holder = holder;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MirrorLinkAdapter adapter = (MirrorLinkAdapter) owner;
        // The position is read when the click happens, so rows that have moved since binding still
        // map to the right item; a position of -1 would go straight to items.get.
        int position = ((MirrorViewHolder) holder).getAdapterPosition();
        // The selection is stored before the callback runs, so the callback already sees the new
        // selectedPosition.
        adapter.selectedPosition = position;
        ((ChannelCallback) adapter.callback).onLinkSelected((VideoLink) adapter.items.get(position));
    }
}
