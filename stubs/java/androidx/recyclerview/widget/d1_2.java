// Stand-in for RecyclerView.LayoutParams (obfuscated): an item's size and margins, plus where the list placed it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class d1_2 extends ViewGroup.MarginLayoutParams {
    final Rect insets = new Rect();
    int x, y;

    public d1_2(int width, int height) {
        super(width, height);
    }

    public d1_2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public d1_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
