package app.browse;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.d_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.media.MediaItem;

public class TabsPagerAdapter extends d_2 {

	public static TabsPagerAdapter instance;
	public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
	
	public TabsPagerAdapter(Fragment fragmentActivity, ViewPager2 viewPager, TabLayout tabLayout) {
		super(fragmentActivity);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
		// The last adapter built replaces any earlier one for StreamListAdapter.search.
		instance = this;
	}
	
	@Override
	public int a() {
		return StreamListAdapter.getInstance().tabs.size();
	}
	
	@Override
	public long b(int position) {
		return getTab(position).id;
	}

	public static MediaItem getTab(int position) {
		return (MediaItem) StreamListAdapter.getInstance().tabs.get(position);
	}
}
