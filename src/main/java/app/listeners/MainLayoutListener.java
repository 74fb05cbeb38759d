/*
 * On every global layout pass, hides MainActivity's bottom bar when the watched view is visible,
 * or when that view is not visible and the main list is disabled. Nothing here ever shows the bar
 * again.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import live.plpro.MainActivity;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final MainActivity activity;
    public final View view;

    public MainLayoutListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (view.getVisibility() == View.VISIBLE) {
            activity.bottomBar.setVisibility(View.GONE);
        } else {
            // With the view not visible and the main list enabled, the bar's visibility is left as
            // it was.
            if(!activity.mainListEnabled)
                activity.bottomBar.setVisibility(View.GONE);
        }
    }
}
