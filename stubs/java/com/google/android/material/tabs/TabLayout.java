// Stand-in for com.google.android.material.tabs.TabLayout: a scrollable row of tabs, one selected, with selection listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Draws no selection indicator, unlike Material, and its tabs carry text only.
 */
public class TabLayout extends HorizontalScrollView {
    /** One tab with its text and position; the selected one is bold and opaque. */
    public static class Tab {
        public final TabLayout parent;
        public final TextView view;
        public int position = -1;

        public Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setGravity(Gravity.CENTER);
            view.setAllCaps(true);
            view.setFocusable(true);
            view.setClickable(true);
            view.setOnClickListener(v -> select());
            mark(false);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }

        public void mark(boolean selected) {
            view.setSelected(selected);
            view.setAlpha(selected ? 1f : 0.6f);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }
    }

    final LinearLayout strip;
    final ArrayList<Tab> tabs = new ArrayList<>();
    final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    Tab selected;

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

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.getPosition();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean select) {
        // Nothing checks that the tab was made by this layout; Material throws
        // IllegalArgumentException for a tab of another TabLayout.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (select) selectTab(tab);
    }

    public void removeAllTabs() {
        // Removed tabs keep their old position here; Material resets each to -1.
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public void selectTab(Tab tab) {
        if (tab == selected) {
            if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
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
