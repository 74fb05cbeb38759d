// Stand-in for androidx.appcompat.app.AppCompatActivity: support action bar over the framework action bar or a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    ActionBar supportBar;

    public void setSupportActionBar(Toolbar toolbar) {
        // Uses the framework setActionBar, while AppCompat wraps the Toolbar in its own
        // ToolbarActionBar.
        setActionBar(toolbar);
        supportBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportBar == null || supportBar.bar != bar) {
            supportBar = new ActionBar(bar);
        }
        return supportBar;
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
