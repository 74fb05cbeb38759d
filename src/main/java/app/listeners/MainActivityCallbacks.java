/*
 * Gathers several of MainActivity's callbacks in one class, each instance fixed to a mode when it
 * is built. Results from launched screens come in through onActivityResult, drawer and bottom-tab
 * taps through onNavigationItemSelected, and cast-state changes through onCastStateChanged. Every
 * handler acts on the stored activity: it calls its show methods, changes its fields, or starts
 * other screens through MainActivity's static launchers. Any mode without its own case falls into
 * the default branch of each switch.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import db.FavoritesDb;
import app.media.Bookmark;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import live.plpro.ActivationActivity;
import live.plpro.ListasActivity;
import live.plpro.MainActivity;
import live.plpro.ProVersionActivity;
import live.plpro.R;
import live.plpro.SettingsActivity;

/**
 * Mode picks the behaviour. In a(), mode 0 handles the lists-screen result and other modes the
 * settings result. In onNavigationItemSelected, mode 5 handles the bottom tabs and other modes the drawer
 * menu. Mode 2 is DlnaController's link to the activity, 3 and 6 the cast overlay's dismiss
 * listener (nothing to do), 4 the cast-state listener.
 */
public final class MainActivityCallbacks implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {
    public final int mode;
    public final MainActivity activity;
    /**
     * The mode must match the role the instance is registered for. An unlisted value is not
     * rejected; it silently takes the settings-result and drawer-menu behaviour.
     */
    public MainActivityCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (mode) {
            case 0:
                // The callback object is cast to ActivityResult without a check, so any other type
                // throws ClassCastException.
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                int resultCode = result.getResultCode();
                Intent retorno = result.getData();
                // Code 100 needs an "ok" extra that is true plus a "list" extra. If either check
                // fails, or the result has no data intent, nothing happens.
                if (resultCode == 100) {
                    if (retorno != null) {
                        Bundle bundle = retorno.getExtras();
                        if (bundle.containsKey("ok") && bundle.getBoolean("ok") && bundle.containsKey("list")) {
                            final Bookmark list = (Bookmark) bundle.getParcelable("list");
                            // A list with id 0 leads to setMainListEnabled(true), a pro-account
                            // check, a cleared selectedList and a hidden fab. Any other id becomes
                            // selectedList and has its channels shown.
                            if (list.id == 0) {
                                activity.setMainListEnabled(true);
                                activity.verifyProAccount();
                                activity.selectedList = null;
                                FloatingActionButton fab = ((FloatingActionButton) activity.findViewById(R.id.fab));
                                fab.hide();
                            } else {
                                activity.selectedList = list;
                                activity.showTvChannels(list);
                            }
                        }
                    }
                } else if (resultCode == 101) {
                    // Code 101 shows the returned list's channels but, unlike code 100, leaves
                    // selectedList unchanged.
                    if (retorno != null) {
                        Bundle extraData = retorno.getExtras();
                        if (extraData.containsKey("list")) {
                            Bookmark list = (Bookmark) extraData.getParcelable("list");
                            activity.showTvChannels(list);
                        }
                    }
                }
                break;
            default:
                androidx.activity.result.ActivityResult settingsResult = (androidx.activity.result.ActivityResult) o;
                // Only 102 triggers recreate. Any other result code from this screen is ignored.
                if (settingsResult.getResultCode() == 102) {
                    activity.recreate();
                }
        }
    }

    /** Mode 4: once cast devices are around (state 1 is "none"), the cast button is shown. */
    public final void onCastStateChanged(int state) {
        if (mode == 4 && state != 1) {
            activity.showCastButton();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (mode) {
            case 5:
                // The app bar is expanded for every tab tap, before the tab's content is switched.
                AppBarLayout appBar = activity.findViewById(R.id.appBar);
                appBar.setExpanded(true, true, true);
                // The TV tab shows the first enabled list in the order getLists returns. It
                // returns false right there, so the bar does not mark the tab as selected. Only
                // when no list is enabled does it fall back to showTvFragment.
                if (item.getItemId() == R.id.menutab1) {
                    FavoritesDb realm = FavoritesDb.getInstance(activity);
                    final List<Bookmark> favoritos = realm.getLists();
                    for (Bookmark list : favoritos) {
                        if (list.enabled) {
                            activity.showTvChannels(list);
                            return false;
                        }
                    }
                    activity.showTvFragment();
                } else if (item.getItemId() == R.id.menutab2) {
                    activity.showMovies();
                } else if (item.getItemId() == R.id.menutab3) {
                    activity.showSeries();
                }
                // True marks the tapped tab as selected. An id matching none of the three tabs
                // still returns true after only the app-bar expansion.
                return true;
            default:
                // Drawer menu: each id either switches content, opens a dialog, starts an activity
                // or opens a social link, and then the drawer closes.
                int id = item.getItemId();
                if (id == R.id.menu1) {
                    activity.showTvFragment();
                }else if (id == R.id.menu2) {
                    activity.showMovies();
                }else if (id == R.id.menu3) {
                    activity.showSeries();
                }else if (id == R.id.menu4) {
                    Intent intent = new Intent(activity, ListasActivity.class);
                    // The lists screen is started through the static listasLauncher, so its result
                    // goes to whatever callback that launcher was registered with.
                    MainActivity.listasLauncher.launch(intent);
                }else if (id == R.id.menu5) {
                    // indexOf gives -1 when resolveTheme returns a name not in this array.
                    final String[] themes = {"Principal", "Rosa", "Morado", "Verde", "Naranja", "Azul", "Turquesa", "Fiusha", "Teal", "Cafe", "Violeta", "Amarillo", "Rojo", "Negro"};
                    final String theme = activity.resolveTheme();
                    final List<String> themeList = Arrays.asList(themes);
                    // With pos -1 the dialog opens with no item checked. MultiDialogListener mode
                    // 0 gets the same array, so the picked position maps back to a name.
                    int pos = themeList.indexOf(theme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Tema")
                            .setSingleChoiceItems(themes, pos, new MultiDialogListener(activity, 0, themes))
                            .show();
                }else if (id == R.id.menu6) {
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    MainActivity.pickerLauncher.launch(intent);
                }else if (id == R.id.menu7) {
                    activity.startActivity(new Intent(activity, ProVersionActivity.class));
                }else if (id == R.id.menu8) {
                    // After opening the page, a SELECT_CONTENT event is logged with item name
                    // "Social" and the network as category. The Telegram branch below has the same
                    // shape.
                    AppState.openFacebook(activity);
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Social");
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Facebook");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                }else if (id == R.id.menu9) {
                    AppState.openTelegram(activity);
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Social");
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Telegram");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                }else if (id == R.id.menu10) {
                    activity.startActivity(new Intent(activity, ActivationActivity.class));
                }
                // Every drawer item, including an unmatched id, closes the drawer. Returning false
                // keeps NavigationView from marking the item as selected.
                activity.drawerLayout.closeDrawers();
                return false;
        }
    }
}
