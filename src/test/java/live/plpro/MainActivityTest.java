/*
 * Starts MainActivity through AppRun under different preferences, saved lists, intents and network
 * states, and checks which screen, dialog or activity each start leads to. StartupHelper holds
 * static domain, origin and baseUrl values and MainActivity a static notificationType, so the
 * @Before resets them. It also empties the listas table and fixes the android_id the Backend sees.
 * The helpers find text views by exact text, click them and settle, and read the fragment in
 * content_frame or the next started activity.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.ads.StartupHelper;
import app.media.Bookmark;
import app.screens.MoviesFragment;
import app.screens.SeriesFragment;
import app.screens.TvFragment;
import db.FavoritesDb;
import screens.RestartFragment;

/** Start-up, the start screen, navigation and list links, run from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same "pref" file AppRun writes to; it is read after each start to see what the app
     * stored.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("pref", Context.MODE_PRIVATE);

    @Before
    public void fresh() {
        // getInstance returns the shared helper, which is opened before its table is emptied.
        FavoritesDb db = FavoritesDb.getInstance(app);
        db.open();
        db.database.delete("listas", null, null);
        MainActivity.notificationType = 0;
        StartupHelper.domain = "";
        StartupHelper.origin = "";
        // A fixed android_id makes the origin predictable: the backend names the guest after it,
        // which gives guest-dev42.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "dev42");
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /** Behind the gate: what a known list link leaves in the preferences. */
    private void activated() {
        // Sets directly the two flags that knownListLinkActivatesTheBuiltInList sees a known link
        // leave.
        prefs.edit().putBoolean("ok", true).putBoolean("listaPrincipal", true).commit();
    }

    private void addList(String name, boolean isDefault) {
        ContentValues v = new ContentValues();
        v.put("lista_nombre", name);
        v.put("lista_url", "https://v3.mediahub.example/lists/" + name + ".m3u");
        // isDefault sets lista_primaria to 1, which makes the start open this list.
        v.put("lista_primaria", isDefault ? 1 : 0);
        FavoritesDb.getInstance(app).database.insert("listas", null, v);
    }

    private static Fragment content(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Depth-first search for a visible TextView whose text equals text exactly, skipping invisible
     * subtrees; returns null when none matches.
     */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void click(View root, String text) throws Exception {
        // Idling first runs pending work so the views exist before the search; settling afterwards
        // gives the click up to 5 s to take effect.
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = find(root, text);
        assertNotNull(text, t);
        t.performClick();
        AppRun.settle(5000);
    }

    private static String startedClass(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void offlineShowsOnlyTheNoticeWhoseOkCloses() throws Exception {
        // With no active network the start shows only the internet notice, and content_frame is
        // never inflated.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRun run = AppRun.start(launcher());
        assertNull(run.activity.findViewById(R.id.content_frame));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.internet_needed), shadowOf(notice).getMessage().toString());
        // The positive button finishes the activity once the looper runs its posted work.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void activatedStartSendsTheProCheckAndStoresTheConfig() throws Exception {
        // With ok set and a saved email and user code, the start sends the pro check.
        prefs.edit().putBoolean("ok", true).putString("pro_email", "ana@example.com").putString("user_code", "QX7K2P").commit();
        AppRun run = AppRun.start(launcher());
        // app/s2 got the device id (the stand-in names the guest after it) and answered "not pro".
        assertEquals("guest-dev42", StartupHelper.origin);
        assertTrue(prefs.getBoolean("ad", false));
        assertEquals(2, prefs.getInt("emailAttemps", 0));
        // The stored config values, asserted in the order ad_time, ad_max, ad_max_per_day,
        // ad_delay.
        assertEquals(Arrays.asList(30, 2, 10, 45), Arrays.asList(prefs.getInt("ad_time", 0), prefs.getInt("ad_max", 0),
                prefs.getInt("ad_max_per_day", 0), prefs.getInt("ad_delay", 0)));
        // Version 21 is current: no update dialog, and the start went on to a screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(content(run.activity));
    }

    @Test
    public void loadErrorRestartsOnTheBackupHostThenShowsTheRestartScreen() throws Exception {
        // An unreachable domain and a base URL on port 1 make the first load fail.
        StartupHelper.domain = "unreachable";
        StartupHelper.baseUrl = "https://127.0.0.1:1/";
        try {
            restarts();
        } finally {
            // The hosts are static: later starts in this JVM pick the default ones again.
            StartupHelper.domain = "";
        }
    }

    private void restarts() throws Exception {
        AppRun first = AppRun.start(launcher());
        // The first start finishes, starts itself again with restart=true, and has switched
        // baseUrl to the backup host.
        assertTrue(first.activity.isFinishing());
        Intent restart = shadowOf(first.activity).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("restart", false));
        assertEquals("https://portal.mediahub.example/", StartupHelper.baseUrl);
        // The restarted start reaches the backup host.
        AppRun second = AppRun.start(restart);
        assertFalse(second.activity.isFinishing());
        assertNotNull(content(second.activity));
        // A second failure does not loop: the restart screen shows.
        StartupHelper.baseUrl = "https://127.0.0.1:1/";
        AppRun third = AppRun.start(restart);
        assertFalse(third.activity.isFinishing());
        assertTrue(content(third.activity) instanceof RestartFragment);
    }

    @Test
    public void defaultUserListOpensItsChannels() throws Exception {
        // A default list makes the start open TvFragment with that list as its "list" argument.
        addList("mias", true);
        AppRun run = AppRun.start(launcher());
        Fragment tv = content(run.activity);
        assertTrue(tv instanceof TvFragment);
        assertEquals("mias", ((Bookmark) tv.getArguments().getParcelable("list")).title);
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("mias"));
        assertTrue(texts.toString(), texts.contains("Cine Clásico"));
    }

    @Test
    public void builtInListOpensBehindTheGate() throws Exception {
        // With no saved list, the built-in list opens once ok and listaPrincipal are set.
        activated();
        AppRun run = AppRun.start(launcher());
        assertTrue(content(run.activity) instanceof TvFragment);
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.live_tv)));
        assertTrue(texts.toString(), texts.contains("Noticias 24"));
    }

    @Test
    public void savedListsWithoutADefaultOpenTheListsScreen() throws Exception {
        // A saved list that is not the default leads to ListasActivity with noPredeterminada set.
        addList("una", false);
        AppRun run = AppRun.start(launcher());
        Intent next = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(ListasActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("noPredeterminada", false));
    }

    @Test
    public void welcomeButtonOpensTheFormToAddAList() throws Exception {
        // With no lists and no flags, the start shows the welcome screen, whose add button opens
        // ListasActivity with agregar set.
        AppRun run = AppRun.start(launcher());
        click(run.activity.findViewById(R.id.content_frame), app.getString(R.string.add_list));
        Intent next = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(ListasActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("agregar", false));
    }

    @Test
    public void bottomBarDrawerAndBackNavigate() throws Exception {
        activated();
        MainActivity a = AppRun.start(launcher()).activity;
        View bar = a.findViewById(R.id.bottomBar);
        click(bar, app.getString(R.string.movies));
        assertTrue(content(a) instanceof MoviesFragment);
        // Back returns to the live TV section, then warns, then exits.
        a.onBackPressed();
        // One back press from Movies returns to the live TV section.
        AppRun.settle(2000);
        assertTrue(content(a) instanceof TvFragment);
        click(bar, app.getString(R.string.series));
        assertTrue(content(a) instanceof SeriesFragment);
        // From Series the first back returns to live TV and the second shows warning_exit without
        // finishing; the third finishes.
        a.onBackPressed();
        a.onBackPressed();
        assertEquals(app.getString(R.string.warning_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        activated();
        MainActivity a = AppRun.start(launcher()).activity;
        View nav = a.findViewById(R.id.nav_view);
        String[][] items = {{app.getString(R.string.lists), ListasActivity.class.getName()},
                {app.getString(R.string.settings), SettingsActivity.class.getName()},
                {app.getString(R.string.pro_version), ProVersionActivity.class.getName()},
                {app.getString(R.string.activation), ActivationActivity.class.getName()}};
        // Each drawer item starts its activity and closes the drawer, so the drawer is reopened on
        // every round.
        for (String[] item : items) {
            a.drawerLayout.open();
            click(nav, item[0]);
            assertEquals(item[0], item[1], startedClass(a));
            assertFalse(a.drawerLayout.isOpen());
        }
        // With the main list on, the drawer's sections switch too.
        a.drawerLayout.open();
        // With the main list enabled, the drawer's Series entry switches the content fragment
        // rather than starting an activity.
        click(nav, app.getString(R.string.series));
        assertTrue(content(a) instanceof SeriesFragment);
    }

    @Test
    public void knownListLinkActivatesTheBuiltInList() throws Exception {
        // The stored entry has no scheme while the link uses https, and the test still expects the
        // link to be recognised.
        prefs.edit().putStringSet("urls", new HashSet<>(Arrays.asList("lists.example/plpro.m3u"))).commit();
        AppRun run = AppRun.start(launcher().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://lists.example/plpro.m3u")));
        assertTrue(prefs.getBoolean("ok", false));
        assertTrue(prefs.getBoolean("listaPrincipal", false));
        assertTrue(content(run.activity) instanceof TvFragment);
        assertTrue(run.activity.mainListEnabled);
    }

    @Test
    public void unknownListLinkOpensTheListsScreenToAddIt() throws Exception {
        // An unknown link leaves ok false and starts ListasActivity with agregar set and the link
        // under "url".
        AppRun run = AppRun.start(launcher().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://lists.example/otra.m3u")));
        assertFalse(prefs.getBoolean("ok", false));
        Intent next = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(ListasActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("agregar", false));
        assertEquals("https://lists.example/otra.m3u", next.getStringExtra("url"));
    }
}
