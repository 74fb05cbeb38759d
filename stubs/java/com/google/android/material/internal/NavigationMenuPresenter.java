// Stand-in for Material's NavigationMenuPresenter: holds the drawer's header views.
package com.google.android.material.internal;

import android.widget.LinearLayout;

public class NavigationMenuPresenter {
    /** The header layout; its children are the inflated headers. */
    public final LinearLayout headerLayout;

    public NavigationMenuPresenter(LinearLayout headers) {
        this.headerLayout = headers;
    }
}
