// Stand-in for DrawerLayout.DrawerListener (renamed): told as a drawer opens and closes.
package app.drawer;

import android.view.View;

public interface DrawerSlideListener {
    default void onDrawerSlide(View drawer, float offset) {
    }

    default void onDrawerOpened(View drawer) {
    }

    default void onDrawerClosed(View drawer) {
    }
}
