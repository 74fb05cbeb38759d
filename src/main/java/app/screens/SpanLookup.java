package app.screens;

import androidx.recyclerview.widget.GridLayoutManager;

import app.browse.StreamListAdapter;

/**
 * In the grid (viewMode 2), a paused item fills the whole row; others take one column.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChannelFragment fragment;

    @Override
    public final int getSpanSize(int position) {
        // position must be a valid index into visibleItems.
        return StreamListAdapter.getInstance().visibleItems.get(position).paused ? this.fragment.spanCount : 1;
    }

    public SpanLookup(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }
}
