// Stand-in for the Cast SDK's CastButtonFactory: sets up the menu's route item; a and b hold the set-up items and buttons,
// b(context) tells whether Cast can start.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public final class CastButtonFactory {
    public static final ArrayList<Object> a = new ArrayList<>();
    public static final List<Object> b = new ArrayList<>();

    public static boolean b(Context context) {
        return CastContext.f(context) != null;
    }

    /** No receiver is ever found, so the route item stays hidden. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        // A missing item gives null here; the Cast SDK throws IllegalArgumentException.
        if (item != null) {
            item.setVisible(false);
            a.add(item);
        }
        return item;
    }
}
