/*
 * Plays streams chosen from a list driven by key presses. onCreateView inflates the player and
 * list views and asks AppState.contentStore to load either the given list or all streams, and
 * initFragmentViews, given the inflated view, fills the list and the category label. The shared
 * VideoPlayerManager and StreamListAdapter singletons hold the player bindings, the category tabs
 * and the filtered visibleItems, which currentIndex and categoryIndex point into. Each key passed
 * to handleKeyEvent re-arms a five-second hide of the info panel. An ad countdown starts in
 * onCreate, is saved and dropped when the fragment stops with time left, and is rebuilt in
 * onStart.
 */
package app.tv.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchTextWatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.PlayerTarget;
import app.ads.VideoPlayerManager;
import app.browse.StreamListAdapter;
import app.callbacks.ViewHelper;
import app.common.HandlerRunnable;
import config.Config;
import app.listeners.AdCountDownTimer;
import app.media.Bookmark;
import app.media.MediaItem;
import app.media.Stream;
import app.player.PlaybackController;
import settings.AppSettings;
import app.text.TextFormatter;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.chip.Chip;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Collections;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.PlayerActivity;
import live.plpro.R;

public class TvLiveFragment extends Fragment {

    /**
     * Posts hideInfoRunnable; handleKeyEvent clears every pending callback and message on it, not
     * just that runnable.
     */
    public final Handler handler = new Handler();
    /**
     * Position of the current stream in StreamListAdapter's visibleItems; moveSource wraps it at
     * both ends.
     */
    public int currentIndex = 0;
    /**
     * Index into StreamListAdapter's tabs; the left and right keys wrap it at both ends.
     */
    public int categoryIndex = 0;
    public LinearLayout infoLayout;
    public RecyclerView sourcesView;
    public SmoothProgressBar progressBar;
    public ConstraintLayout infoPanel;
    public PlayerView videoView;
    public TextView errorView;
    public Stream currentSource;
    public ViewHelper viewHelper;
    public PlaybackController playerListener;
    public FocusRunnable hideInfoRunnable;
    public RelativeLayout menuCategories;
    public Chip favoriteChip;
    /**
     * Read by onStop, which saves a positive value as remaining_time_ad for the next timer.
     */
    public long remainingAdTime;
    public AdCountDownTimer adTimer;
    /**
     * Taken from the "list" argument or set to a new Bookmark; an id above 0 makes onCreateView
     * load that list instead of all streams.
     */
    public Bookmark sourceList;

    public TvLiveFragment() {
    }

    /**
     * Does nothing without an attached activity. Otherwise it wires the list and player, applies
     * the current tab's filter, opens a stream named by a notification, and shows the info panel.
     */
    public static void initFragmentViews(TvLiveFragment fragment, View view) {
        if (fragment.getActivity() != null) {
            StreamListAdapter.getInstance().viewMode = 3;
            fragment.menuCategories = view.findViewById(R.id.menuCategories);
            fragment.sourcesView = view.findViewById(R.id.rv);
            fragment.sourcesView.setHasFixedSize(true);
            fragment.videoView = view.findViewById(R.id.videoView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
            fragment.sourcesView.setLayoutManager(layoutManager);
            fragment.sourcesView.setAdapter(StreamListAdapter.getInstance());
            // A listOrder preference of "2" sorts visibleItems by their natural order; the default
            // "1" keeps adapter order.
            if (App.instance.getPrefs().getString("listOrder", "1").equals("2")) {
                Collections.sort(StreamListAdapter.getInstance().visibleItems);
            }

            fragment.bindPlayer();
            final TextView categoryLabel = view.findViewById(R.id.menuCategory);
            final MediaItem menuTabItem = StreamListAdapter.getInstance().tabs.get(fragment.categoryIndex);
            categoryLabel.setText(TextFormatter.format(menuTabItem.name));
            // Tab id 10002 filters by the tab's own link ids; every other tab filters by its
            // category id.
            if (menuTabItem.id == 10002) {
                StreamListAdapter.getInstance().filterByIds(menuTabItem.links);
            } else {
                StreamListAdapter.getInstance().filterByCategory(menuTabItem.id);
            }
            final Handler handler = new Handler();
            // Posted once, one second later, on a handler separate from the fragment's field.
            handler.postDelayed(new HandlerRunnable(fragment, 12, handler), 1000L);
            fragment.menuCategories = view.findViewById(R.id.menuCategories);

            // Analyze notification intent
            if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                // Resetting notificationType to 0 makes the notification open its stream only
                // once, even if the views are wired again.
                if (MainActivity.notificationType == 1) {
                    MainActivity.notificationType = 0;
                    Bundle bundle = fragment.getActivity().getIntent().getExtras();
                    if (bundle != null && bundle.containsKey("msg_1")) {
                        int streamId = bundle.getInt("msg_1", 0);
                        // msg_1 carries a stream id, with 0 meaning none. The first stream with
                        // that id goes to showInterstitial when casting is connected, and
                        // otherwise to PlayerActivity.
                        if (streamId != 0) {
                            for (Stream sourceItem : StreamListAdapter.getInstance().sourceItems) {
                                if (sourceItem.getId() == streamId) {
                                    if (AppSettings.castConnected) {
                                        VideoPlayerManager.getInstance().showInterstitial(sourceItem);
                                    } else {
                                        PlayerActivity.launch(fragment.requireActivity(), sourceItem, true);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Shows the panel, focuses the current row and arms the five-second hide, unless the
            // panel is already visible, in which case its hide is queued at once.
            fragment.showInfo(false);
        }
    }

    /**
     * A remaining time saved by onStop takes precedence over the full delay; otherwise "ad_delay"
     * is in seconds, so the default 45 gives 45000 ms. The timer is built when none is kept (onStop
     * drops the one it cancels) and started only if either ad check passes.
     */
    public final void startAdTimer(SharedPreferences prefs) {
        long remainingTime = prefs.getLong("remaining_time_ad", prefs.getInt("ad_delay", 45) * 1000L);
        if (adTimer == null) {
            adTimer = new AdCountDownTimer(this, remainingTime, prefs, 1);
        }
        if (AdManager.shouldShowAd() || AdManager.shouldShowAd2()) {
            adTimer.start();
        }
    }

    public final void hideInfo() {
        // Returns early when the activity is gone or destroyed, so no view is touched.
        if (this.getActivity() == null || this.getActivity().isDestroyed()) {
            return;
        }
        // The player controls are hidden even when the info views already are.
        PlayerControlView controller = this.videoView.controller;
        if (controller != null) {
            controller.hide();
        }
        // Only infoLayout's visibility is checked; infoPanel is hidden along with it.
        if (infoLayout.getVisibility() == View.GONE) {
            return;
        }
        infoLayout.setVisibility(View.GONE);
        infoPanel.setVisibility(View.GONE);

    }

    public final boolean handleKeyEvent(int keyCode) {
        // Looked up on every key, though only the left and right keys use it.
        final TextView categoryLabel = menuCategories.findViewById(R.id.menuCategory);
        // Any key, handled or not, pushes the hide back to five seconds from now.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideInfoRunnable, 5000);

        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
                Stream currentSource = this.currentSource;
                if (currentSource == null) {
                    return false;
                }
                // Streams of an M3U list have no server list; only their own URL plays.
                if (currentSource.servers == null) {
                    return false;
                }
                // Digit keys pick a server by index: KEYCODE_3 gives index 2 and needs at least
                // three servers; otherwise the method returns false and the key goes unhandled.
                if (currentSource.servers.size() > keyCode - KeyEvent.KEYCODE_1) {
                    this.currentSource.currentIndex = keyCode - KeyEvent.KEYCODE_1;
                    VideoPlayerManager.getInstance().playMedia(this.currentSource, 1);
                    errorView.setVisibility(View.GONE);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // While the panel shows, up only shifts currentIndex and returns false, leaving
                // the key unhandled; while the panel is hidden it calls moveSource backward.
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    currentIndex--;
                    return false;
                }
                errorView.setVisibility(View.GONE);
                moveSource(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!sourcesView.hasFocus()) {
                    return false;
                }
                // Right wraps past the last tab: with 4 tabs, index 3 goes to 4 and then back to
                // 0.
                categoryIndex++;

                if (StreamListAdapter.getInstance().tabs.size() <= categoryIndex) {
                    categoryIndex = 0;
                }

                MediaItem mediaItem = StreamListAdapter.getInstance().tabs.get(categoryIndex);
                categoryLabel.setText(TextFormatter.format(mediaItem.name));
                if (mediaItem.id == 10002) {
                    StreamListAdapter.getInstance().filterByIds(mediaItem.links);
                } else {
                    StreamListAdapter.getInstance().filterByCategory(mediaItem.id);
                }
                new Thread(new FocusRunnable(this, 0)).start();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                // Same split as up: a visible panel only moves currentIndex by one, and a hidden
                // panel calls moveSource forward.
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    currentIndex++;
                    return false;
                }
                errorView.setVisibility(View.GONE);
                moveSource(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!sourcesView.hasFocus()) {
                    return false;
                }
                categoryIndex--;

                if (categoryIndex < 0) {
                    // Left from the first tab wraps to the last tab.
                    categoryIndex = StreamListAdapter.getInstance().tabs.size() - 1;
                }

                mediaItem = StreamListAdapter.getInstance().tabs.get(categoryIndex);
                categoryLabel.setText(TextFormatter.format(mediaItem.name));
                if (mediaItem.id == 10002) {
                    StreamListAdapter.getInstance().filterByIds(mediaItem.links);
                } else {
                    StreamListAdapter.getInstance().filterByCategory(mediaItem.id);
                }
                new Thread(new FocusRunnable(this, 0)).start();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Toggles the panel: a shown panel that is not loading has its hide queued, and
                // otherwise the panel appears.
                showInfo(false);
                return true;
            default:
                return false;
        }
    }
    public final void moveSource(boolean next) {
        // Wraps at both ends: with 5 visible items, next from 4 gives 0, and previous from 0 gives
        // 4.
        int newIndex = next ? currentIndex + 1 : currentIndex - 1;

        if (newIndex >= StreamListAdapter.getInstance().visibleItems.size()) {
            newIndex = 0; // Wrap around to the first item
        } else if (newIndex < 0) {
            newIndex = StreamListAdapter.getInstance().visibleItems.size() - 1; // Wrap around to the last item
        }

        Stream source = StreamListAdapter.getInstance().visibleItems.get(newIndex);
        // A stream at the new index is played and becomes current at once.
        if (source != null) {
            currentIndex = newIndex;
            VideoPlayerManager.getInstance().playMedia(source, 1);
        } else if (sourcesView.getAdapter() != null && newIndex < sourcesView.getAdapter().getItemCount() && newIndex > -1) {
            sourcesView.smoothScrollToPosition(newIndex);
            RecyclerView.ViewHolder oldViewHolder = sourcesView.findViewHolderForAdapterPosition(currentIndex); // Current item view holder
            RecyclerView.ViewHolder newViewHolder = sourcesView.findViewHolderForAdapterPosition(newIndex); // New item view holder
            if (oldViewHolder != null) {
                oldViewHolder.itemView.clearFocus(); // Clear focus from the current item
            }
            if (newViewHolder != null) {
                newViewHolder.itemView.requestFocus();
                if (next) {
                    currentIndex++;
                } else {
                    currentIndex--;
                }
            }
        }
    }

    public final void bindPlayer() {
        // Points the shared VideoPlayerManager at this fragment's progress bar, player view and
        // listeners, with playerListener filling three roles; onResume calls it again because
        // onPause clears eventListener.
        StreamListAdapter.getInstance().viewMode = 3;
        VideoPlayerManager.getInstance().setProgressView(progressBar);
        VideoPlayerManager.getInstance().playerType = PlayerTarget.MAIN;
        VideoPlayerManager.getInstance().setPlayerView(videoView);
        VideoPlayerManager.getInstance().mediaCallback = viewHelper;
        VideoPlayerManager.getInstance().eventListener = playerListener;
        VideoPlayerManager.getInstance().controller = playerListener;
        VideoPlayerManager.getInstance().listCallback = playerListener;
    }

    public final void showInfo(boolean loading) {

        // Created on first use and then reused, so removeCallbacks always finds the same instance
        // that was posted.
        if (hideInfoRunnable == null) {
            hideInfoRunnable = new FocusRunnable(this, 1);
        }

        boolean isVisible = infoPanel.getVisibility() == View.VISIBLE;

        // A visible panel is hidden by posting the runnable now, after removing any pending copy
        // so it runs once.
        if (isVisible && !loading) {
            handler.removeCallbacks(hideInfoRunnable);
            handler.post(hideInfoRunnable);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);

            if (!sourcesView.hasFocus()) {
                sourcesView.requestFocus();
                // If the current row is not laid out, the holder is null and only the list keeps
                // focus.
                RecyclerView.ViewHolder vh = sourcesView.findViewHolderForAdapterPosition(currentIndex);
                if (vh != null) {
                    vh.itemView.requestFocus();
                }
            }
            if (!loading) {
                infoLayout.setVisibility(View.VISIBLE);
            }

            // Re-arms the five-second hide from now.
            handler.removeCallbacks(hideInfoRunnable);
            handler.postDelayed(hideInfoRunnable, 5000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sourceList = getArguments().getParcelable("list");
        }
        // Without a "list" argument a new Bookmark is used, so onCreateView can always read its
        // id.
        if (sourceList == null) {
            sourceList = new Bookmark();
        }
        // Builds the ad timer before onStart, which then finds it and does not build another.
        startAdTimer(App.instance.getPrefs());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Without an activity no view is created and null is returned.
        if (getActivity() == null) return null;
        final View fragmentView = inflater.inflate(R.layout.fragment_tv_live, viewGroup, false);
        infoLayout = fragmentView.findViewById(R.id.infoLayout);
        infoPanel = fragmentView.findViewById(R.id.info);
        PlayerView videoPlayerView = fragmentView.findViewById(R.id.videoView);
        progressBar = fragmentView.findViewById(R.id.progressBar2);
        errorView = fragmentView.findViewById(R.id.error);
        favoriteChip = fragmentView.findViewById(R.id.favorite);
        // Keys may arrive before the channels load; the views they touch are known from here.
        menuCategories = fragmentView.findViewById(R.id.menuCategories);
        sourcesView = fragmentView.findViewById(R.id.rv);
        videoView = videoPlayerView;

        VideoPlayerManager.getInstance().setProgressView(progressBar);
        // Clicks on the player view are handled only when Config.addSwipeGestures is set; the
        // video surface gets its own listener whenever it exists.
        if (Config.addSwipeGestures) {
            videoPlayerView.setOnClickListener(new ChipClickListener(this, 0));
        }
        if (videoPlayerView.getVideoSurfaceView() != null) {
            videoPlayerView.getVideoSurfaceView().setOnClickListener(new ChipClickListener(this, 1));
        }

        EditText searchColumn = fragmentView.findViewById(R.id.search);
        searchColumn.addTextChangedListener(new SearchTextWatcher(this, 6));

        favoriteChip.setOnClickListener(new ChipClickListener(this, 2));

        // Both are created before the list loads, and bindPlayer hands them to VideoPlayerManager.
        viewHelper = new ViewHelper(this, fragmentView, inflater, 23, 0);
        playerListener = new PlaybackController(this, 5);

        // Each load reports back through a ChangeListener that holds this fragment and the
        // inflated view.
        if (sourceList.id > 0) {
            AppState.contentStore.loadList(sourceList, new ChangeListener(this, fragmentView, 0));
        } else {
            AppState.contentStore.loadStreams(new ChangeListener(this, fragmentView, 1));
        }
        return fragmentView;
    }

    @Override
    public final void onPause() {
        // Releasing the player and dropping eventListener keeps a paused fragment from getting
        // player events; onResume rebinds them.
        VideoPlayerManager.getInstance().release();
        VideoPlayerManager.getInstance().eventListener = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        bindPlayer();
        // Replay happens only if a player view is bound.
        if (VideoPlayerManager.getInstance().playerView != null) {
            VideoPlayerManager.getInstance().replay();
        }
    }

    @Override
    public final void onStop() {
        // Only with time left is that time saved and the timer cancelled and dropped, so onStart
        // builds a new timer from the saved value.
        if (remainingAdTime > 0) {
            App.instance.getPrefs().edit().putLong("remaining_time_ad", remainingAdTime).apply();
            adTimer.cancel();
            adTimer = null;
        }
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A countdown cancelled by onStop goes on from the time it saved.
        if (adTimer == null) {
            startAdTimer(App.instance.getPrefs());
        }
    }
}
