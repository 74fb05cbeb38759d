// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener (renamed): told when a drawer menu item is chosen.
package app.nav;

import android.view.MenuItem;

public interface NavigationItemListener {
    /** True to show the item as selected. */
    boolean onItemSelected(MenuItem item);
}
