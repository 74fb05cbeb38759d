// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical bar holding the toolbar, expanded or moved out of view.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded, boolean animate, boolean force) {
        // Ignores animate and force; Material animates the move when asked.
        setTranslationY(expanded ? 0 : -getHeight());
    }
}
