// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.Delegate: where the drawer toggle shows its indicator.
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ToggleDelegate {
    Context getThemedContext();

    /** Takes the current home indicator as the one to restore. */
    void syncHome();

    boolean isNavigationVisible();

    void setActionBarUpIndicator(Drawable indicator, int contentDescription);
}
