// Stand-in for CoordinatorLayout.LayoutParams (obfuscated); also usable in a FrameLayout.
package y;

import android.widget.FrameLayout;

public class e_2 extends FrameLayout.LayoutParams {
    /** Gravity asked for by the app; applied when the view is shown. */
    public int a_7;

    public e_2(int width, int height) {
        super(width, height);
    }
}
