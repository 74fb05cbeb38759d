// Stand-in for androidx.fragment.app.FragmentTransitionImpl (obfuscated): screen bounds of a view, the epicenter of a transition.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public abstract class q1_2 {
    public void g(View view, Rect out) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        out.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
}
