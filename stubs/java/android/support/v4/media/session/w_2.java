// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.ToolbarCompatDelegate (obfuscated, merged with a library value builder): the toggle's indicator on a Toolbar.
package android.support.v4.media.session;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBarDrawerToggle;

public final class w_2 implements ActionBarDrawerToggle.Delegate {
    final Toolbar toolbar;
    Drawable home;
    /** Builder fields of the value-builder role (kinds 10, 28) that the library's creators fill. */
    public Object a_7, b_3, c;

    public w_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public w_2(int kind) {
        this.toolbar = null;
    }

    @Override
    public Context getActionBarThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public void syncHome() {
        home = toolbar.getNavigationIcon();
    }

    @Override
    public boolean isNavigationVisible() {
        return true;
    }

    @Override
    public void setActionBarUpIndicator(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator != null ? indicator : home);
        // A zero id is passed straight to the toolbar, while AppCompat's ToolbarCompatDelegate
        // then restores the toolbar's default description.
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
