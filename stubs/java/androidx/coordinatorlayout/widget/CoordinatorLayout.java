// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: no behaviours; children are placed as in a
// FrameLayout, by their layout_gravity and margins; snackbars are shown in it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /** Also usable in a FrameLayout. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** Gravity asked for by the app; applied when the view is shown. */
        public int a_7;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
