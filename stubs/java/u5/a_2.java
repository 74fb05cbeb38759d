// Stand-in for the Cast SDK's CastButtonFactory (obfuscated): a sets up the menu's route item, b tells whether Cast can start.
package u5;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final ArrayList<Object> a = new ArrayList<>();
    public static final List<Object> b = new ArrayList<>();

    public static boolean b(Context context) {
        return b_2.f(context) != null;
    }

    /** Finds the menu's media_route_menu_item; no receiver is ever found, so it stays hidden. */
    public static MenuItem a(Context context, Menu menu) {
        int id = context.getResources().getIdentifier("media_route_menu_item", "id", context.getPackageName());
        MenuItem item = id == 0 ? null : menu.findItem(id);
        if (item != null) {
            item.setVisible(false);
            a.add(item);
        }
        return item;
    }
}
