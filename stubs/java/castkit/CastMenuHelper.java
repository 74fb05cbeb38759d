// Stand-in for the Cast SDK's CastButtonFactory as MainActivity calls it.
package castkit;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastMenuHelper {
    public static MenuItem setUpCastButton(Context context, Menu menu) {
        return u5.a_2.a(context, menu);
    }
}
