// Stand-in for the Cast SDK's IntroductoryOverlay and its Builder.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public interface IntroductoryOverlay {
    class Builder {
        public final Activity activity;
        public final MenuItem menuItem;
        public String titleText;
        public int overlayColor;
        public boolean showOnce;
        public Object dismissListener;

        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
            this.menuItem = menuItem;
        }
    }
}
