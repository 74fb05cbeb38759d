// Stand-in for RecyclerView.ViewHolder (obfuscated): an item view with its view type and adapter position.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class r1_2 {
    public final View a_15;
    /** View type. */
    public int c;
    int position = -1;

    public r1_2(View itemView) {
        if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
        this.a_15 = itemView;
    }

    /** Adapter position, -1 when not bound. */
    public final int c() {
        return position;
    }
}
