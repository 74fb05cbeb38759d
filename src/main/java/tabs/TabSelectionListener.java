/*
 * Restarts the preview ad countdown on each tab choice: the pending task is removed first so
 * repeated choices never stack posts, and it is reposted only while the ad has not shown.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

import app.screens.TvFragment;
import live.plpro.App;

/**
 * TvFragment's tabs: each chosen tab restarts the preview's ad countdown of "previewTimeAd"
 * seconds (app/s2 "previewTime"), until the ad has shown once.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TvFragment fragment;
    public final int kind;

    public TabSelectionListener(TvFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.handler.removeCallbacks(fragment.previewAdTask);
        if (!fragment.previewAdShown) {
            // With the default of 30 the delay is 30 * 1000L = 30000 ms; the long factor keeps
            // large settings from overflowing int.
            fragment.handler.postDelayed(fragment.previewAdTask, App.instance.getPrefs().getInt("previewTimeAd", 30) * 1000L);
        }
    }
}
