// Stand-in for androidx.appcompat.app.ActionBar under the name MainActivity uses.
package appcompat;

import androidx.appcompat.app.ActionBar;

public class CompatActionBar extends ActionBar {
    public CompatActionBar(android.app.ActionBar bar) {
        super(bar);
    }
}
