// Stand-in for RecyclerView.LayoutManager (obfuscated): measures and places a list's items.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class c1_2 {
    RecyclerView rv;

    abstract boolean vertical();

    /** Measures the items, giving each its cell in its LayoutParams, and returns the list size as {width, height}. */
    abstract int[] measure(RecyclerView rv, int widthSpec, int heightSpec);

    /** getChildAt: the i-th shown item. */
    public View v(int i) {
        int first = rv == null ? -1 : rv.firstVisible();
        return first < 0 ? null : q(first + i);
    }

    /** findViewByPosition. */
    public View q(int position) {
        return rv == null || position < 0 || position >= rv.getChildCount() ? null : rv.getChildAt(position);
    }

    /** scrollToPosition. */
    public void r0(int position) {
        if (rv != null) rv.e0(position);
    }
}
