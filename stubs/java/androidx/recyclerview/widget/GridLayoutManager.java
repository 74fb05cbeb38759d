// Stand-in for androidx.recyclerview.widget.GridLayoutManager: vertical rows of spanCount columns, item widths from the span size lookup.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    final int spanCount;
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(RecyclerView.VERTICAL);
        // Counts below 1 become 1 here, unlike the library, whose GridLayoutManager throws
        // IllegalArgumentException for a span count under 1.
        this.spanCount = Math.max(1, spanCount);
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
        if (rv != null) rv.requestLayout();
    }

    int spans() {
        return spanCount;
    }

    int spanOf(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }
}
