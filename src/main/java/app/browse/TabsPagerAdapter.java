/*
 * Pages over the tabs of the shared StreamListAdapter instance, giving each tab a ChannelFragment.
 * The constructor registers itself as the static instance, which StreamListAdapter.search uses to
 * insert the results tab and switch to it.
 */
package app.browse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.media.MediaItem;
import app.screens.ChannelFragment;

public class TabsPagerAdapter extends FragmentStateAdapter {

	public static TabsPagerAdapter instance;
	public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
	
	public TabsPagerAdapter(Fragment fragmentActivity, ViewPager2 viewPager, TabLayout tabLayout) {
		super(fragmentActivity);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
		// Overwritten by each new adapter. search reads whichever one was created last.
		instance = this;
	}
	
	@Override
	public int getItemCount() {
		return StreamListAdapter.getInstance().tabs.size();
	}
	
	@Override
	public long getItemId(int position) {
		// Ids come from the tab's id. Inserting the results tab at 0 therefore shifts positions
		// without changing the other tabs' ids.
		return getTab(position).id;
	}

	/** Each page is a ChannelFragment for the tab's category. */
	@Override
	public Fragment createFragment(int position) {
		ChannelFragment fragment = new ChannelFragment();
		Bundle args = new Bundle();
		// The fragment gets the whole MediaItem for its tab under the key "category".
		args.putParcelable("category", getTab(position));
		fragment.setArguments(args);
		return fragment;
	}

	public static MediaItem getTab(int position) {
		return StreamListAdapter.getInstance().tabs.get(position);
	}
}
