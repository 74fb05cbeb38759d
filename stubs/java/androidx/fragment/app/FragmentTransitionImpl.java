// Stand-in for androidx.fragment.app.FragmentTransitionImpl: screen bounds of a view, the epicenter of a transition.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public abstract class FragmentTransitionImpl {
    public void getBoundsOnScreen(View view, Rect out) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        out.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
}
