// Stand-in for com.google.android.material.navigation.NavigationView: the drawer panel, showing the header layout named by
// app:headerLayout above the items of the menu resource named by app:menu, with the item listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * A drawer of plain text rows for the visible top-level items only; unlike Material, a submenu
 * shows as one clickable row instead of a heading over its items, and icons get no default tint.
 */
public class NavigationView extends FrameLayout {
    /** Told when a drawer menu item is chosen. */
    public interface OnNavigationItemSelectedListener {
        /** True to show the item as selected. */
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final NavigationMenuPresenter presenter;
    final LinearLayout list;
    final Menu menu;
    OnNavigationItemSelectedListener listener;
    String shown = "";

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = NavigationBarView.menuFrom(this, attrs);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        list.addView(headers);
        scroll.addView(list);
        addView(scroll);
        presenter = new NavigationMenuPresenter(headers);
        int header = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "headerLayout", 0);
        if (header != 0) LayoutInflater.from(context).inflate(header, headers, true);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, Color.WHITE));
            a.recycle();
        }
        setClickable(true);
    }

    public View getHeaderView(int index) {
        return presenter.headerLayout.getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        String now = NavigationBarView.signature(menu);
        if (!now.equals(shown)) {
            shown = now;
            list.removeViews(1, list.getChildCount() - 1);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) continue;
                TextView v = new TextView(getContext());
                v.setText(item.getTitle());
                v.setGravity(Gravity.CENTER_VERTICAL);
                v.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
                v.setCompoundDrawablePadding(pad);
                v.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                v.setFocusable(true);
                v.setClickable(true);
                v.setSelected(item.isChecked());
                v.setOnClickListener(x -> {
                    if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) item.setChecked(true);
                    requestLayout();
                });
                list.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
