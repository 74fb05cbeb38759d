/*
 * Hosts the TV section as a tab strip over a ViewPager2 of channel pages. onCreate restores the
 * saved tab, reads a Bookmark list argument and creates the preview ad task. onCreateView shows
 * progress and starts a load whose EpgLoadCallback later calls setupTabs. setupTabs wires the
 * pager adapter, tabs and mediator, restores the tab and the last category filter, and opens a
 * stream named by a pending notification. The handler and previewAdTask are shared with child
 * ChannelFragments, which cancel that task.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.VideoPlayerManager;
import app.browse.RunnableTask;
import app.browse.StreamListAdapter;
import app.browse.TabsPagerAdapter;
import app.media.Bookmark;
import app.media.Stream;

import settings.AppSettings;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Iterator;

import live.plpro.MainActivity;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.response.ResultHandler;

import tabs.TabSelectionListener;

public class TvFragment extends Fragment {
    /**
     * Created with the fragment on the main thread; children call removeCallbacks on it with
     * previewAdTask.
     */
    public final Handler handler = new Handler();
    public RunnableTask previewAdTask;
    public TabLayout tabLayout;
    public boolean previewAdShown = false;
    public Bookmark tvList;
    public ViewPager2 viewPager;
    public TabsPagerAdapter pagerAdapter;
    /**
     * -1 until restored from saved state. setupTabs reselects a tab index above 0 (tab 0 is the
     * first one anyway).
     */
    public int selectedTab = -1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // A missing "tab" key gives 0, which setupTabs does not reselect.
            this.selectedTab = bundle.getInt("tab", 0);
        }
        if (getArguments() != null) {
            this.tvList = (Bookmark) getArguments().getParcelable("list");
        }
        if (this.tvList == null) {
            // Without a list argument an empty Bookmark is used; onCreateView calls loadList only
            // when the id is above 0.
            this.tvList = new Bookmark();
        }
        // Created once per instance so that children can cancel the same task object.
        if (this.previewAdTask == null) {
            this.previewAdTask = new RunnableTask(this, 2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without an activity no view is created and nothing loads.
        if (getActivity() == null) {
            return null;
        }
        AppState.showProgress(getActivity());
        View view = layoutInflater.inflate(R.layout.fragment_tv, viewGroup, false);
        // An id above 0 loads that list (mode 0, which then fetches the full EPG); otherwise all
        // streams load (mode 1).
        if (this.tvList.id > 0) {
            AppState.contentStore.loadList(this.tvList, new EpgLoadCallback(this, view, viewGroup, 0));
        } else {
            AppState.contentStore.loadStreams(new EpgLoadCallback(this, view, viewGroup, 1));
        }
        return view;
    }

    public static void setupTabs(TvFragment fragment, View mainView, ViewGroup superView) {
        if (fragment.getActivity() != null) {
            fragment.viewPager = mainView.findViewById(R.id.viewPager);
            fragment.tabLayout = mainView.findViewById(R.id.tabs);
            // The adapter is kept across calls, so a repeated setupTabs reuses the existing pages.
            if (fragment.pagerAdapter == null) {
                fragment.pagerAdapter = new TabsPagerAdapter(fragment, fragment.viewPager, fragment.tabLayout);
            }
            fragment.tabLayout.addOnTabSelectedListener(new TabSelectionListener(fragment, 1));
            TabLayoutMediator mediator = new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new ResultHandler(fragment, 20, superView));
            // Exceptions from setting the adapter or attaching the mediator are swallowed, so the
            // tab restore below still runs.
            try {
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                mediator.attach();
            } catch (Exception ignored) {
            }
            if (fragment.selectedTab > 0) {
                TabLayout.Tab tab = fragment.tabLayout.getTabAt(fragment.selectedTab);
                if (tab != null) {
                    tab.select();
                }
            }
            // Reapplies the filter of the last resumed channel page, so the shared adapter matches
            // that page again.
            if (ChannelFragment.lastCategoryId > -1) {
                StreamListAdapter.getInstance().filterByCategory(ChannelFragment.lastCategoryId);
            }
            // Open the channel named by a notification once
            if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null && MainActivity.notificationType == 1) {
                // Cleared before the extras are read, so the notification is handled at most once,
                // even when the extras are missing or no stream matches.
                MainActivity.notificationType = 0;
                Bundle extras = fragment.getActivity().getIntent().getExtras();
                if (extras != null && extras.containsKey("msg_1")) {
                    // msg_1 holds a stream id, and 0 is skipped. allItems is searched rather than
                    // the filtered list, so a channel from any category can open. With a cast
                    // session connected, showInterstitial is called instead of launching
                    // PlayerActivity.
                    int streamId = extras.getInt("msg_1", 0);
                    if (streamId != 0) {
                        Iterator<Stream> it = StreamListAdapter.getInstance().allItems.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Stream next = it.next();
                            if (next.getId() == streamId) {
                                if (AppSettings.castConnected) {
                                    VideoPlayerManager.getInstance().showInterstitial(next);
                                    break;
                                } else {
                                    PlayerActivity.launch(fragment.requireActivity(), next, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            // viewPager is still null if setupTabs never ran; the exception from that case is
            // swallowed too.
            this.viewPager.setAdapter(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        TabLayout tabLayout = this.tabLayout;
        // The tab is saved only once tabs exist; onCreate reads it back into selectedTab.
        if (tabLayout != null) {
            bundle.putInt("tab", tabLayout.getSelectedTabPosition());
        }
    }
}
