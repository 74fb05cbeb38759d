// Stand-in for Material's NavigationBarView.OnItemSelectedListener (renamed): told when a bottom bar item is chosen.
package app.nav;

import android.view.MenuItem;

public interface ItemSelectedListener {
    /** True to show the item as selected. */
    boolean onItemSelected(MenuItem item);
}
