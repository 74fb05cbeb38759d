// Stand-in for com.google.android.material.tabs.TabLayout: a scrollable row of tabs, one selected, with selection listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import g8.g_2;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(g_2 tab);

        default void onTabUnselected(g_2 tab) {
        }

        default void onTabReselected(g_2 tab) {
        }
    }

    final LinearLayout strip;
    final ArrayList<g_2> tabs = new ArrayList<>();
    final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    g_2 selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** addOnTabSelectedListener. */
    public void a(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** getTabAt. */
    public g_2 g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.getPosition();
    }

    public g_2 newTab() {
        return new g_2(this);
    }

    public void addTab(g_2 tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (select) selectTab(tab);
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public void selectTab(g_2 tab) {
        if (tab == selected) {
            if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        g_2 old = selected;
        selected = tab;
        if (old != null) {
            old.mark(false);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        }
        if (tab != null) {
            tab.mark(true);
            post(() -> smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0));
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        }
    }
}
