// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: no behaviours; children are placed as in a
// FrameLayout, by their layout_gravity and margins; snackbars are shown in it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
