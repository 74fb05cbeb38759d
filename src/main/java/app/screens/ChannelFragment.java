/*
 * Shows one category's streams in a list or grid, with an optional preview player above it for one
 * of those streams. onCreateView builds the list and player views. Each resume filters the shared
 * StreamListAdapter to this category, then checks the preview preference, the network, the
 * category's watched flag, the player and the cast state. It then picks a stream and either plays
 * it at once or posts a DispatchTask that waits for a host name. Pausing releases the shared
 * VideoPlayerManager or saves its position, and cancels pending preview callbacks of this fragment
 * and its parent TvFragment.
 */
package app.screens;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.PlayerTarget;
import app.ads.VideoPlayerManager;
import app.browse.StreamListAdapter;
import app.media.MediaItem;
import app.media.Source;
import app.media.Stream;

import settings.AppSettings;

import config.Config;

import java.util.Iterator;

import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.util.AppUtil;

import app.player.PlayerEventHandler;

public class ChannelFragment extends Fragment {
    /**
     * Static, so it outlives this fragment. Every resume sets it, except for category 10000.
     * TvFragment.setupTabs reads it to reapply the filter; -1 means no category yet.
     */
    public static int lastCategoryId = -1;
    public AspectRatioFrameLayout aspectLayout;
    public MediaItem category;
    public Handler handler;
    /**
     * Set in onAttach only when the parent fragment is a TvFragment, otherwise null; onPause and
     * onResume skip the parent's ad task when it is null.
     */
    public TvFragment parentTv;
    /**
     * Built on a resume that finds a stream other than the one it holds, and reused while that
     * stream stays the one found.
     */
    public DispatchTask previewTask;
    public PlayerView playerView;
    public RecyclerView recyclerView;
    public PlayerEventHandler viewCallback;
    /**
     * SpanLookup reads this value, so a paused item spans exactly as many columns as the grid has.
     */
    public int spanCount = 1;

    /**
     * The player manager is a shared singleton that keeps whatever type, view and callback were
     * set last. These are set before playMedia so playback lands in this fragment's views.
     */
    public final void startPlayback(Source source) {
        this.aspectLayout.setVisibility(View.VISIBLE);
        VideoPlayerManager.getInstance().playerType = PlayerTarget.MAIN;
        VideoPlayerManager.getInstance().setPlayerView(this.playerView);
        VideoPlayerManager.getInstance().mediaCallback = this.viewCallback;
        VideoPlayerManager.getInstance().playMedia(source, 1);
    }

    /**
     * Columns: 1 by default. Screens over 7 inches get 2 in portrait and 3 in landscape.
     * Smaller screens get 2 in landscape. The grid (viewMode 2) maps n to ceil(1.5n)+1:
     * 1→3, 2→4, 3→6.
     */
    public final void updateSpanCount() {
        // Called from onCreateView; without an activity the configuration and screen size cannot
        // be read.
        if (getActivity() == null) {
            return;
        }
        int orientation = requireActivity().getResources().getConfiguration().orientation;
        // Reset on every call so that a rotation recomputes from scratch. A screen of exactly 7.0
        // inches counts as small.
        this.spanCount = 1;
        double screenInches = Config.getScreenInches(getActivity());
        if (screenInches > 7.0d) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.spanCount = 2;
            } else {
                this.spanCount = 3;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.spanCount = 2;
        }
        if (Config.viewMode == 2) {
            this.spanCount = ((int) Math.ceil(this.spanCount * 1.5d)) + 1;
        }
        // A new layout manager is needed for a changed column count to take effect; the adapter
        // singleton is reattached to it.
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), this.spanCount));
        this.recyclerView.setAdapter(StreamListAdapter.getInstance());
        // The span lookup is installed only in grid mode; in other modes each item takes one
        // column.
        if (Config.viewMode == 2 && this.recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanSizeLookup(new SpanLookup(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof TvFragment) {
            this.parentTv = (TvFragment) getParentFragment();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments with a "category" parcelable are a precondition: onPause and onResume use
        // category and handler without null checks.
        if (getArguments() == null) {
            return;
        }
        this.category = (MediaItem) getArguments().getParcelable("category");
        this.category.getName();
        // Created in onCreate, so it posts preview tasks to the main thread's looper.
        this.handler = new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_canales, viewGroup, false);
        this.recyclerView = root.findViewById(R.id.rv);
        this.recyclerView.setHasFixedSize(true);
        this.playerView = root.findViewById(R.id.videoView);
        this.aspectLayout = root.findViewById(R.id.aspectRatioFrameLayout);
        updateSpanCount();
        // Passed to the player manager as mediaCallback each time startPlayback runs.
        this.viewCallback = new PlayerEventHandler(this, 19, root);
        return root;
    }

    @Override
    public final void onPause() {
        this.category.getName();
        // If PlayerActivity.visible is set, the shared player is released, unless inPip is also
        // set, which leaves it running. If visible is not set, only the seek position is saved.
        if (PlayerActivity.visible) {
            if (!PlayerActivity.inPip) {
                VideoPlayerManager.getInstance().release();
            }
        } else {
            VideoPlayerManager.getInstance().saveSeekPosition();
        }
        TvFragment tvFragment = this.parentTv;
        if (tvFragment != null) {
            // Stops the parent's pending preview ad so it cannot fire while this page is paused.
            tvFragment.handler.removeCallbacks(tvFragment.previewAdTask);
        }
        // The preview that onResume posted waits for the next resume, which posts it again.
        this.handler.removeCallbacks(this.previewTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        Stream stream;
        this.category.getName();
        // Category 10002 is filtered by its own links list, and every other id by category id.
        // Filtering runs first because the stream search below reads visibleItems.
        if (this.category.id == 10002) {
            StreamListAdapter.getInstance().filterByIds(this.category.links);
        } else {
            StreamListAdapter.getInstance().filterByCategory(this.category.id);
        }
        int categoryId = this.category.id;
        if (categoryId != 10000) {
            lastCategoryId = categoryId;
        }
        super.onResume();
        // The preference is stored as a string and defaults to "1". 3 hides the preview, 1 allows
        // it only on wifi or ethernet, and any other value skips the network check.
        int previewMode = Integer.parseInt(App.instance.getPrefs().getString("showPreviewPlayer", String.valueOf(1)));
        // Starts at 3, so with no connected network the check below hides the preview. Example:
        // wifi down and mobile up give 2, and the preview is hidden.
        int networkType = 3;
        if (previewMode == 3) {
            this.aspectLayout.setVisibility(View.GONE);
            return;
        }
        if (previewMode == 1) {
            ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo networkInfo3 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            // Wifi is checked first, so a device with both wifi and mobile up counts as 1.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                networkType = 1;
            } else if (networkInfo2 != null && networkInfo2.isConnectedOrConnecting()) {
                networkType = 2;
            } else if (networkInfo3 != null && networkInfo3.isConnectedOrConnecting()) {
                networkType = 1;
            }
            // Preview only plays on wifi or ethernet
            if (networkType != 1) {
                this.aspectLayout.setVisibility(View.GONE);
                // Sets showPreviewPlayerNotified the first time this happens; the preview stays
                // hidden in both branches.
                if (!App.instance.getPrefs().getBoolean("showPreviewPlayerNotified", false)) {
                    App.instance.getPrefs().edit().putBoolean("showPreviewPlayerNotified", true).apply();
                    return;
                }
                return;
            }
        }
        // The preview is hidden, and the parent's pending preview ad cancelled, when the category
        // is not watched, PlayerActivity is visible or a cast session is connected.
        if (!this.category.watched || PlayerActivity.visible || AppSettings.castConnected) {
            TvFragment tvFragment = this.parentTv;
            if (tvFragment != null && tvFragment.previewAdTask != null) {
                tvFragment.handler.removeCallbacks(tvFragment.previewAdTask);
            }
            this.aspectLayout.setVisibility(View.GONE);
            return;
        }
        // A number of 0 picks the first visible stream whose URL is non-empty. Any other number is
        // a stream id matched against visibleItems. Example: items with URLs "" and "a" give the
        // second item. No match leaves stream null and nothing plays.
        if (this.category.number == 0) {
            int index = 0;
            while (true) {
                if (index < StreamListAdapter.getInstance().visibleItems.size()) {
                    if (StreamListAdapter.getInstance().visibleItems.get(index).getUrl().isEmpty()) {
                        index++;
                    } else {
                        stream = StreamListAdapter.getInstance().visibleItems.get(index);
                        break;
                    }
                } else {
                    stream = null;
                    break;
                }
            }
        } else {
            int streamId = this.category.number;
            Iterator<Stream> it = StreamListAdapter.getInstance().visibleItems.iterator();
            while (true) {
                if (it.hasNext()) {
                    stream = it.next();
                    if (stream.getId() == streamId) {
                        break;
                    }
                } else {
                    stream = null;
                    break;
                }
            }
        }
        if (stream != null) {
            // The comparison is by reference. The same task instance is kept while the stream
            // object is unchanged, because removeCallbacks in onPause only cancels the exact
            // instance that was posted.
            if (this.previewTask == null || this.previewTask.payload != stream) {
                this.previewTask = new DispatchTask(this, 0, stream);
            }
            // Without a host name, playback waits: the task (kind 0) re-posts itself every second
            // until one is known. Otherwise playback starts at once.
            if (AppUtil.hostName.isEmpty()) {
                this.handler.postDelayed(this.previewTask, 1000L);
            } else {
                startPlayback(stream);
            }
        }
    }

    @Override
    public final void onStop() {
        this.category.getName();
        super.onStop();
    }
}
