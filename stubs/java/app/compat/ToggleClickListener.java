// Stand-in for the navigation click listener of androidx.appcompat.app.ActionBarDrawerToggle: opens or closes the drawer.
package app.compat;

import android.view.View;

import app.listeners.DrawerToggleListener;

public final class ToggleClickListener implements View.OnClickListener {
    final DrawerToggleListener toggle;

    public ToggleClickListener(DrawerToggleListener toggle, int kind) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        if (toggle.drawerLayout.isOpen()) {
            toggle.drawerLayout.closeDrawers();
        } else {
            toggle.drawerLayout.open();
        }
    }
}
