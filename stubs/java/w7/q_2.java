// Stand-in for Material's NavigationMenuPresenter (obfuscated): holds the drawer's header views.
package w7;

import android.widget.LinearLayout;

public class q_2 {
    /** The header layout; its children are the inflated headers. */
    public final LinearLayout a_10;

    public q_2(LinearLayout headers) {
        this.a_10 = headers;
    }
}
