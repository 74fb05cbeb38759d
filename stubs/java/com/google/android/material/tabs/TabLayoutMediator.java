// Stand-in for com.google.android.material.tabs.TabLayoutMediator: keeps a TabLayout's tabs in step
// with a ViewPager2's adapter and current page, in both directions.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class TabLayoutMediator implements RecyclerView.AdapterDataObservable.Listener {
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    final TabLayout tabs;
    final ViewPager2 pager;
    final TabConfigurationStrategy strategy;
    RecyclerView.Adapter adapter;

    public TabLayoutMediator(TabLayout tabs, ViewPager2 pager, TabConfigurationStrategy strategy) {
        this.tabs = tabs;
        this.pager = pager;
        this.strategy = strategy;
    }

    /**
     * A second attach adds a second set of listeners here, while the Material class throws
     * IllegalStateException when it is already attached.
     */
    public void attach() {
        adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        adapter.mObservable.add(this);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabs.getTabAt(position);
                if (tab != null && tabs.getSelectedTabPosition() != position) tab.select();
            }
        });
        tabs.addOnTabSelectedListener(tab -> pager.setCurrentItem(tab.getPosition()));
        onAdapterChanged(0, 0, 0);
    }

    @Override
    public void onAdapterChanged(int kind, int position, int count) {
        tabs.removeAllTabs();
        int n = adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            TabLayout.Tab tab = tabs.newTab();
            strategy.onConfigureTab(tab, i);
            tabs.addTab(tab, false);
        }
        if (n > 0) tabs.getTabAt(Math.min(pager.getCurrentItem(), n - 1)).select();
    }
}
