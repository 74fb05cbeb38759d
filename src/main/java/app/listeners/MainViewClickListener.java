/*
 * Handles view clicks for three unrelated jobs, picked by mode. Mode 0 ends a search: it resets
 * the list for the current content category, clears every search text field and collapses the
 * search action. Mode 1 makes the clicked DLNA device current, connects, checks its radio button
 * and dismisses the chooser. Any other mode shows a loading dialog with a delayed task and asks
 * for the episode's links, passing the dialog on to the callback.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.ads.ContentCategory;
import app.ads.TvStreamsViewModel;
import app.browse.EpisodeExpandableAdapter;
import app.browse.MovieListAdapter;
import app.browse.ShowListAdapter;
import app.browse.StreamListAdapter;
import app.browse.TabsPagerAdapter;
import app.callbacks.EpisodeLinksCallback;
import config.Config;
import dlna.DlnaController;
import dlna.DlnaDevice;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.media.Category;
import app.media.Episode;
import app.media.MediaItem;
import dlna.DeviceListAdapter;

import com.google.android.gms.internal.measurement.AppState;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

/**
 * The fields are typed per mode. Mode 0 takes MainActivity, SearchView and MenuItem. Mode 1 takes
 * DeviceListAdapter, DlnaDevice and RadioButton. Other modes take EpisodeExpandableAdapter, Category
 * and Episode. A mismatch throws ClassCastException.
 */
public final class MainViewClickListener implements android.view.View.OnClickListener{
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public MainViewClickListener(Object target, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: AppCompatActivity activity = (MainActivity) target;
                SearchView searchView = (SearchView) payload;
                MenuItem searchItem = (MenuItem) extra;
                // The global content category decides which list is reset: TV, then MOVIE, and any
                // other category resets the series list.
                ContentCategory type = Config.contentCategory;
                    if (type == ContentCategory.TV) {
                        StreamListAdapter adapter = StreamListAdapter.getInstance();
                        // The search tab is only looked for while a search is active, and the flag
                        // is cleared first.
                        if (adapter.searchActive) {
                            adapter.searchActive = false;
                            TabsPagerAdapter tabsAdapter = TabsPagerAdapter.instance;
                            // Tab id 10000 marks the search results tab
                            if (StreamListAdapter.getInstance().tabs.get(0).id == 10000) {
                                StreamListAdapter.getInstance().tabs.remove(0);
                                // The count is taken after the removal, plus one, so it covers the
                                // old tab count. For example, 4 tabs including search leave 3, tot
                                // is 4, and positions 0 to 3 are refreshed, including the
                                // now-empty last one.
                                int tot = StreamListAdapter.getInstance().tabs.size() + 1;
                                tabsAdapter.notifyItemRangeChanged(0, tot, null);
                                // Jumps to the first tab without animation and scrolls the tab
                                // strip back to its start.
                                tabsAdapter.viewPager.setCurrentItem(0, false);
                                tabsAdapter.tabLayout.setScrollX(0);
                            }
                        }
                    } else if (type == ContentCategory.MOVIE) {
                        MovieListAdapter.instance.resetItems();
                    } else {
                        ShowListAdapter.instance.resetItems();
                    }
                    // Both the view found by the search_src_text id and the SearchView's own text
                    // field are cleared, along with the stored user query, before the action view
                    // collapses.
                    EditText searchSrcText = activity.findViewById(R.id.search_src_text);
                    searchSrcText.setText("");
                    SearchView.SearchAutoComplete mQueryTextView = searchView.mSearchSrcTextView;
                    mQueryTextView.setText("");
                    mQueryTextView.setSelection(mQueryTextView.length());
                    searchView.mUserQuery = "";
                    searchView.e();
                    searchItem.collapseActionView();
                break;
            case 1: DeviceListAdapter deviceAdapter = (DeviceListAdapter) target;
                DlnaDevice device = (DlnaDevice) payload;
                RadioButton rb = (RadioButton) extra;
                DlnaController dlna = DlnaController.getInstance();
                // The device is assigned before connect(-1), because connect works on the
                // controller's current device.
                dlna.device = device;
                dlna.connect(-1);
                rb.setChecked(true);
                // onItemChosen may be null, and then nothing is dismissed. When set, its target
                // must be a Dialog.
                if (deviceAdapter.onItemChosen != null)
                    ((Dialog) deviceAdapter.onItemChosen.target).dismiss();
                break;
            default:
                EpisodeExpandableAdapter episodeAdapter = (EpisodeExpandableAdapter) target;
                Category group = (Category) payload;
                Episode episode = (Episode) extra;
                // The loading dialog is built on the app's current activity rather than on the
                // view's context, and it cannot be cancelled by the user.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(App.instance.currentActivity, 0).setTitle("Cargando");
                builder.setCancelable(false);
                builder.setView(LayoutInflater.from(App.instance.currentActivity).inflate(R.layout.dialog_loading, null));
                final Dialog loadingDialog = builder.create();
                loadingDialog.show();
                // A runnable that holds the dialog is posted to run after 6000 ms, on the Handler
                // of the thread that handles the click.
                new Handler().postDelayed(new androidx.activity.b_2(loadingDialog, 29), 6000);
                TvStreamsViewModel streams = AppState.contentStore;
                streams.getClass();
                // The callback receives the loading dialog and the episode; the request takes the
                // series id (group.count), the series name, the season, the episode number and id.
                TvStreamsViewModel.fetchLinks(group.count, episodeAdapter.language, episode.season, episode.number, episode.id, new EpisodeLinksCallback(episodeAdapter, loadingDialog, episode, 21, 0));
        }
    }

}
