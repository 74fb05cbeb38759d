// Stand-in for com.google.android.material.tabs.TabLayoutMediator (obfuscated): keeps a TabLayout's tabs in step
// with a ViewPager2's adapter and current page, in both directions.
package g8;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class n_2 implements RecyclerView.AdapterDataObservable.Listener {
    public interface TabConfigurationStrategy {
        void onConfigureTab(g_2 tab, int position);
    }

    final TabLayout tabs;
    final ViewPager2 pager;
    final TabConfigurationStrategy strategy;
    RecyclerView.Adapter adapter;

    public n_2(TabLayout tabs, ViewPager2 pager, TabConfigurationStrategy strategy) {
        this.tabs = tabs;
        this.pager = pager;
        this.strategy = strategy;
    }

    /** attach. */
    public void a() {
        adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        adapter.mObservable.add(this);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                g_2 tab = tabs.g(position);
                if (tab != null && tabs.getSelectedTabPosition() != position) tab.a();
            }
        });
        tabs.a(tab -> pager.setCurrentItem(tab.getPosition()));
        onAdapterChanged(0, 0, 0);
    }

    @Override
    public void onAdapterChanged(int kind, int position, int count) {
        tabs.removeAllTabs();
        int n = adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            g_2 tab = tabs.newTab();
            strategy.onConfigureTab(tab, i);
            tabs.addTab(tab, false);
        }
        if (n > 0) tabs.g(Math.min(pager.getCurrentItem(), n - 1)).a();
    }
}
