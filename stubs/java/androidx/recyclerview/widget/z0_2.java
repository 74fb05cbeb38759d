// Stand-in for RecyclerView.ItemDecoration (obfuscated): extra space around items and drawing over the list.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class z0_2 {
    /** getItemOffsets. */
    public void a(Rect outRect, View view, RecyclerView parent, n1_2 state) {
        outRect.set(0, 0, 0, 0);
    }

    /** Draws over the list, in the list's own coordinates. */
    public void c(Canvas canvas, RecyclerView parent) {
    }
}
