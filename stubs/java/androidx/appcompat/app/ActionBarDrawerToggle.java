// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: its Delegate (where the drawer toggle shows its indicator)
// and DelegateProvider.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionBarDrawerToggle {
    /**
     * AppCompat's Delegate has getThemeUpIndicator and setActionBarDescription, not syncHome.
     */
    public interface Delegate {
        Context getActionBarThemedContext();

        /** Takes the current home indicator as the one to restore. */
        void syncHome();

        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable indicator, int contentDescription);
    }

    public interface DelegateProvider {
        Delegate getDrawerToggleDelegate();
    }
}
