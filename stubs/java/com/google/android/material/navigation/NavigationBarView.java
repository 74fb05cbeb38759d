// Stand-in for com.google.android.material.navigation.NavigationBarView: a row of the items of the menu resource named by
// app:menu, one selected, with the item listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * A bar of plain text-and-icon rows rebuilt in onMeasure; unlike Material, it has no reselect
 * listener, badges or label visibility modes.
 */
public class NavigationBarView extends LinearLayout {
    /** Told when a bottom bar item is chosen. */
    public interface OnItemSelectedListener {
        /** True to show the item as selected. */
        boolean onNavigationItemSelected(MenuItem item);
    }

    final Menu menu;
    OnItemSelectedListener listener;
    int selectedId = View.NO_ID;
    String shown = "";

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = menuFrom(this, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                selectedId = menu.getItem(i).getItemId();
                break;
            }
        }
    }

    /** A menu filled from the resource that the layout names in app:menu. */
    public static Menu menuFrom(View view, AttributeSet attrs) {
        // Any number of items is accepted, unlike Material's bottom navigation, which throws past
        // five.
        Menu menu = new PopupMenu(view.getContext(), view).getMenu();
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (res != 0) new MenuInflater(view.getContext()).inflate(res, menu);
        return menu;
    }

    /** The ids and titles of the visible items, to tell when the shown rows are stale. */
    public static String signature(Menu menu) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            if (m.isVisible()) b.append(m.getItemId()).append(m.getTitle()).append(m.isChecked()).append('|');
        }
        return b.toString();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedId;
    }

    public void setSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) select(item);
    }

    void select(MenuItem item) {
        // Unlike Material, the chosen MenuItem is never set checked, so its isChecked() does not
        // follow the selection.
        if (listener == null || listener.onNavigationItemSelected(item)) selectedId = item.getItemId();
        shown = "";
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        String now = signature(menu) + selectedId;
        if (!now.equals(shown)) {
            shown = now;
            removeAllViews();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) continue;
                TextView v = new TextView(getContext());
                v.setText(item.getTitle());
                v.setGravity(Gravity.CENTER);
                v.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                v.setFocusable(true);
                v.setClickable(true);
                v.setSelected(item.getItemId() == selectedId);
                v.setAlpha(v.isSelected() ? 1f : 0.6f);
                v.setOnClickListener(x -> select(item));
                addView(v, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
