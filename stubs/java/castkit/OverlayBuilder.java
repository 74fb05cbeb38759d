// Stand-in for the Cast SDK's IntroductoryOverlay.Builder.
package castkit;

import android.app.Activity;
import android.view.MenuItem;

public class OverlayBuilder {
    public final Activity activity;
    public final MenuItem menuItem;
    public String titleText;
    public int overlayColor;
    public boolean showOnce;
    public Object dismissListener;

    public OverlayBuilder(Activity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }
}
