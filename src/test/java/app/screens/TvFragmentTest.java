/*
 * Drives the live TV screen of MainActivity against the backend started in reset, with
 * Robolectric's main looper clock advanced by hand. reset clears the static singletons and flags a
 * test would otherwise inherit, start builds the activity and waits for tabs and rows, and tabs,
 * rows and row find what is on screen by walking the visible view tree. Played channels are read
 * as the Source extra of the next PlayerActivity intent. The last tests call the M3U loader,
 * TvStreamsViewModel and the StreamListAdapter filters directly, some against a local HTTP server.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.LoadListener;
import app.ads.StartupHelper;
import app.ads.TvStreamsViewModel;
import app.ads.VideoPlayerManager;
import app.browse.StreamListAdapter;
import app.browse.TabsPagerAdapter;
import app.media.Bookmark;
import app.media.Source;
import app.media.Stream;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.UnityAds;

import db.FavoritesDb;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** Live TV: tabs, channel grid, playing, favourites, search, view mode and guide. */
@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {
    /**
     * Kept so a test can tear the activity down and start a fresh one, as the favourites tests do.
     */
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    @Before
    public void reset() throws Exception {
        // Runs as @Before here, and is called by hand from other test classes that reuse these
        // helpers.
        Backend.start();
        // Statics outlive a test, so each is cleared before the app starts again.
        StreamListAdapter.instance = null;
        TabsPagerAdapter.instance = null;
        VideoPlayerManager.instance = null;
        ChannelFragment.lastCategoryId = -1;
        PlayerActivity.visible = false;
        MainActivity.notificationType = 0;
        AdManager.adBlockedUntil = 0;
        UnityAds.testFill = null;
        // The instance field is private, hence reflection; setting it to null drops the database
        // object an earlier test opened.
        java.lang.reflect.Field db = FavoritesDb.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Starts the app behind the gate (the main list activated), preview on any network. */
    public void startMain() throws Exception {
        prefs().edit().putBoolean("ok", true).putBoolean("listaPrincipal", true).putString("showPreviewPlayer", "2").commit();
        start();
    }

    void start() throws Exception {
        // setup runs create, start, post-create and resume and makes the window visible, all on
        // the main thread.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        activity = controller.get();
        // The tab strip and channel rows come from background requests, so start returns only once
        // both are on screen, or after await's bound.
        await(() -> !tabs().isEmpty() && !rows().isEmpty());
    }

    /** Runs the main looper (its clock too) while the background requests answer. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds, each 200 ms of looper clock and 40 ms of real sleep: up to 30 s of
        // posted delays run and about 6 s of real time pass for worker threads; done is checked
        // before each round, so a condition already met costs nothing.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
        // await itself does not fail when done stays false; callers assert afterwards, as
        // awaitHash does.
        AppRun.settle(300);
    }

    /** A couple of seconds of the main looper's clock, for what the last action posted. */
    public static void settle() throws InterruptedException {
        // Fixed 10 rounds: 2 s of looper clock and 400 ms of real sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
        AppRun.settle(300);
    }

    List<String> tabs() {
        List<String> out = new ArrayList<>();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // No tab strip gives an empty list, which start's wait treats as not ready.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    public void selectTab(String name) throws InterruptedException {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // A name not on screen gives index -1, getTabAt returns null, and select throws.
        tabs.getTabAt(tabs().indexOf(name)).select();
        settle();
    }

    /** Channel names the page shows, in order. */
    List<String> rows() {
        List<View> found = new ArrayList<>();
        // Visible textView1 views in depth-first child order; the assertions compare lists in that
        // order.
        collect(activity.getWindow().getDecorView(), R.id.textView1, found);
        List<String> out = new ArrayList<>();
        for (View v : found) out.add(((TextView) v).getText().toString());
        return out;
    }

    public static void collect(View v, int id, List<View> out) {
        // A hidden view ends the walk for its whole subtree, so rows of hidden pages never count.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The row view (the clickable item) of a channel. */
    public View row(String name) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.textView1, found);
        for (View v : found) {
            // From the matching label, climbs to the nearest ancestor with a click listener; with
            // none it stops at the root view.
            if (((TextView) v).getText().toString().equals(name)) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                return v;
            }
        }
        // The failure message lists the rows that are shown.
        throw new AssertionError(name + " not in " + rows());
    }

    /** The list a dialog shows. */
    public static ListView listIn(View v) {
        // Depth first, the first ListView found wins; null when the tree has none.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static Source startedMedia() {
        // getNextStartedActivity removes the intent it returns, so each start is seen only once;
        // null means nothing started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // Any started activity other than the player fails the class check.
        return next.getParcelableExtra("media");
    }

    public void awaitHash() throws InterruptedException {
        // An empty hostName means no playback hash yet, as the message below says.
        await(() -> !AppUtil.hostName.isEmpty());
        assertFalse("playback hash", AppUtil.hostName.isEmpty());
    }

    /** A tab per category of tv/streams; each tab filters the grid; a watched tab previews its first channel. */
    @Test
    public void tabsFilterTheChannelsAndAWatchedTabPreviews() throws Exception {
        startMain();
        // Only categories become tabs here; Noticias, the first, is the page shown after start.
        assertEquals(List.of("Noticias", "Deportes", "Cine", "Destacados"), tabs());
        assertEquals(List.of("Noticias 24"), rows());
        View preview = activity.findViewById(R.id.aspectRatioFrameLayout);
        // The first page is not a watched tab, so its preview frame stays hidden.
        assertEquals(View.GONE, preview.getVisibility());
        selectTab("Deportes");
        assertEquals(List.of("Deportes Uno", "Deportes Dos"), rows());
        selectTab("Destacados");
        // Destacados lists channels of other categories, in their order.
        assertEquals(List.of("Noticias 24", "Deportes Uno", "Deportes Dos"), rows());
        // The hash is made known before selecting Cine, whose preview waits for it.
        awaitHash();
        selectTab("Cine");
        assertEquals(List.of("Cine Clásico"), rows());
        // currentMedia fills in once the preview has started.
        await(() -> VideoPlayerManager.getInstance().currentMedia != null);
        assertEquals("Cine Clásico", VideoPlayerManager.getInstance().currentMedia.name);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aspectRatioFrameLayout).getVisibility());
    }

    /** A channel with two servers offers them, the chosen one plays; a long press plays the next; a premium one waits for its rewarded ad. */
    @Test
    public void channelPlaysTheChosenServerTheNextOnLongPressAndPremiumAfterTheAd() throws Exception {
        startMain();
        awaitHash();
        row("Noticias 24").performClick();
        // Two servers, so a click asks which one through a list dialog.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ListView servers = listIn(chooser.getWindow().getDecorView());
        assertEquals(2, servers.getAdapter().getCount());
        // Item 1, the second server, is the sd stream.
        shadowOf(servers).performItemClick(1);
        settle();
        Source media = startedMedia();
        assertEquals("Noticias 24", media.name);
        assertEquals("https://v3.mediahub.example/stream/1/sd.m3u8", media.getUrl());

        // Cleared as if the player had been closed, before each further play.
        PlayerActivity.visible = false;
        // A long press starts the next server, index.m3u8, with no chooser step in between.
        row("Noticias 24").performLongClick();
        media = startedMedia();
        assertTrue(media.getUrl(), media.getUrl().endsWith("stream/1/index.m3u8"));

        selectTab("Deportes");
        PlayerActivity.visible = false;
        // Deportes Dos needs a rewarded ad, and testFill null means no fill.
        row("Deportes Dos").performClick();
        settle();
        assertNull("no ad filled, no play", startedMedia());
        // Without fill nothing starts and a dialog shows the no_ad text.
        assertEquals(activity.getString(R.string.no_ad), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // With a completed fill the same click plays and stores the reward time under the
        // placement key.
        UnityAds.testFill = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        row("Deportes Dos").performClick();
        settle();
        assertEquals("Deportes Dos", startedMedia().name);
        assertTrue(prefs().getFloat("ad_reward_time_Reward_Premium", 0) > 0);
    }

    /** The star saves the channel in favoritos; the next start has a Favoritos tab with it; a second star removes it. */
    @Test
    public void starSavesAFavouriteShownInAFavoritosTab() throws Exception {
        startMain();
        row("Noticias 24").findViewById(R.id.btnFavoritos).performClick();
        // The star's id is that of the first visible item, Noticias 24, and the favourites query
        // must hold just that id.
        String id = "" + StreamListAdapter.getInstance().visibleItems.get(0).getId();
        assertEquals(List.of(id), FavoritesDb.getInstance(activity).query(0));
        // Full teardown, then a new activity, so the Favoritos tab comes from what was stored,
        // ahead of the categories.
        controller.pause().stop().destroy();
        start();
        assertEquals(List.of("Favoritos", "Noticias", "Deportes", "Cine", "Destacados"), tabs());
        assertEquals(List.of("Noticias 24"), rows());
        // Starring again removes the entry.
        row("Noticias 24").findViewById(R.id.btnFavoritos).performClick();
        assertTrue(FavoritesDb.getInstance(activity).query(0).isEmpty());
    }

    /** A watched tab left before its delayed preview starts plays nothing while away; back on it, the preview starts once the hash is known. */
    @Test
    public void delayedPreviewWaitsForThePageToBeBack() throws Exception {
        startMain();
        awaitHash();
        // Keeping the hash lets it be restored; blanking it makes selecting Cine wait for a hash.
        String hash = AppUtil.hostName;
        AppUtil.hostName = "";
        selectTab("Cine");
        controller.pause();
        // Restored while paused: settle runs the wait, yet nothing may play while the page is
        // away.
        AppUtil.hostName = hash;
        settle();
        assertNull(VideoPlayerManager.getInstance().currentMedia);
        // Blanked again so the resumed page also finds no hash at first, then restored, and only
        // now the preview plays.
        AppUtil.hostName = "";
        controller.resume();
        AppUtil.hostName = hash;
        settle();
        assertEquals("Cine Clásico", VideoPlayerManager.getInstance().currentMedia.name);
    }

    /** A web row (a channel sent with its own HTML) shows that page once, however often it is bound. */
    @Test
    public void webRowShowsItsPageOnceOnEachBind() throws Exception {
        startMain();
        // Setting html on the first row and notifying twice binds it twice.
        StreamListAdapter.getInstance().visibleItems.get(0).html = "<p>Hoy</p>";
        StreamListAdapter.getInstance().notifyDataSetChanged();
        StreamListAdapter.getInstance().notifyDataSetChanged();
        List<View> webs = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.webView, webs);
        String page = shadowOf((WebView) webs.get(0)).getLastLoadDataWithBaseURL().data;
        // Splitting with limit -1 gives one more part than there are "<html>" markers: "a<html>b"
        // gives 2 parts, so 1 marker.
        assertEquals(page, 1, page.split("<html>", -1).length - 1);
    }

    Menu menu() {
        // The shadow returns the menu the activity created; null before that.
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull("options menu", menu);
        return menu;
    }

    /** Typing in the search box adds a Resultados tab with the matching channels; closing it removes the tab. */
    @Test
    public void searchAddsAResultsTabAndClosingRemovesIt() throws Exception {
        startMain();
        // Expanded first so the search view is live; setQuery with submit false goes through
        // onQueryTextChange only.
        menu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        search.setQuery("deportes", false);
        settle();
        // Resultados is inserted as the first tab.
        assertEquals("Resultados", tabs().get(0));
        assertEquals(List.of("Deportes Uno", "Deportes Dos"), rows());
        // The close button clears the query and removes the results tab again.
        search.findViewById(R.id.search_close_btn).performClick();
        settle();
        assertEquals(List.of("Noticias", "Deportes", "Cine", "Destacados"), tabs());
    }

    /** The view action switches list and grid, stores "modo" and redraws the channels. */
    @Test
    public void viewActionSwitchesToGridAndBack() throws Exception {
        startMain();
        assertNotNull("list rows have a star", row("Noticias 24").findViewById(R.id.btnFavoritos));
        activity.onOptionsItemSelected(menu().findItem(R.id.action_vista));
        settle();
        assertEquals("grid", prefs().getString("modo", ""));
        assertNull("grid cells have none", row("Noticias 24").findViewById(R.id.btnFavoritos));
        selectTab("Deportes");
        // Same top and a smaller left mean the two cells share a grid row.
        assertEquals("side by side", row("Deportes Uno").getTop(), row("Deportes Dos").getTop());
        assertTrue(row("Deportes Uno").getLeft() < row("Deportes Dos").getLeft());
        activity.onOptionsItemSelected(menu().findItem(R.id.action_vista));
        settle();
        assertEquals("lista", prefs().getString("modo", ""));
        assertNotNull(row("Deportes Uno").findViewById(R.id.btnFavoritos));
    }

    /** On a user's M3U list: one tab per group, and now/next from tv/full_epg on the rows. */
    @Test
    public void m3uListOpensAsTabsWithNowAndNextFromTheGuide() throws Exception {
        FavoritesDb db = FavoritesDb.getInstance(RuntimeEnvironment.getApplication());
        // The list is put straight into the listas table as the primary one, and start, not
        // startMain, leaves the gate flags as they are.
        db.open();
        db.database.execSQL("INSERT INTO listas (lista_nombre, lista_url, lista_primaria) VALUES (?, ?, 1)",
                new Object[]{"Mi lista", "https://v3.mediahub.example/lists/mia.m3u"});
        start();
        // Group tabs in name order, Cine first.
        assertEquals(List.of("Cine", "Deportes", "Noticias"), tabs());
        assertEquals(List.of("Cine Clásico"), rows());
        // Guide data arrives later than the list, so the test waits for the now title.
        await(() -> texts(row("Cine Clásico")).contains("Casablanca"));
        List<String> shown = texts(row("Cine Clásico"));
        assertTrue(shown.toString(), shown.contains("Casablanca") && shown.toString().contains("Vértigo"));

        awaitHash();
        row("Cine Clásico").performClick();
        Source media = startedMedia();
        assertEquals("https://v3.mediahub.example/stream/3/index.m3u8", media.getUrl());
        // The list's own User-Agent travels with the media headers.
        assertEquals("PLPro", media.getHeaders().get("User-Agent"));
        PlayerActivity.visible = false;
        row("Cine Clásico").performLongClick();
        // On this list the long press gives the same URL as the click.
        assertEquals(media.getUrl(), startedMedia().getUrl());
        row("Cine Clásico").findViewById(R.id.btnFavoritos).performClick();
        controller.pause().stop().destroy();
        start();
        // The star survives a full restart of the activity on this list too.
        assertTrue("star kept", StreamListAdapter.getInstance().visibleItems.get(0).favorite);
        row("Cine Clásico").findViewById(R.id.btnFavoritos).performClick();
        assertTrue(FavoritesDb.getInstance(activity).query(0).isEmpty());
    }

    /** The player's category buttons filter its channel list, a tab of ids (Destacados) by its ids. */
    @Test
    public void playerCategoriesFilterItsChannelList() throws Exception {
        startMain();
        awaitHash();
        row("Noticias 24").performClick();
        // Server 0 of the chooser; the player is then built from the intent that click started.
        shadowOf(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(0);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Each entry is a button label followed by the channel names expected in the player list.
        for (String[] tab : new String[][]{{"Deportes", "Deportes Uno", "Deportes Dos"}, {"Destacados", "Noticias 24", "Deportes Uno", "Deportes Dos"}}) {
            List<View> buttons = new ArrayList<>();
            collect(player.findViewById(R.id.menu), R.id.menuText, buttons);
            // The click listener sits on the label's parent.
            for (View b : buttons) if (((TextView) b).getText().toString().equals(tab[0])) ((View) b.getParent()).performClick();
            settle();
            List<View> rows = new ArrayList<>();
            collect(player.findViewById(R.id.channelList), R.id.textView1, rows);
            List<String> names = new ArrayList<>();
            for (View r : rows) names.add(((TextView) r).getText().toString());
            // subList(1, length) drops the label from the expected list.
            assertEquals(List.of(tab).subList(1, tab.length), names);
        }
    }

    static List<String> texts(View v) {
        List<View> views = new ArrayList<>();
        // All textView2 hits come before all textView3 hits, not interleaved by row.
        collect(v, R.id.textView2, views);
        collect(v, R.id.textView3, views);
        List<String> out = new ArrayList<>();
        for (View t : views) out.add(((TextView) t).getText().toString());
        return out;
    }

    /**
     * The M3U parse as the app opens a list: groups become tabs in name order, an empty group goes to
     * "Sin categoria", a non-numeric tvg-id takes the line's count, options after '|' and
     * EXTVLCOPT lines become that stream's headers only.
     */
    @Test
    public void m3uParseRules() throws Exception {
        // Uno has tvg-id 7 and an EXTVLCOPT referrer; Dos has tvg-id "x9", not a number, so it
        // takes 2, and its group is empty and its URL carries "|http-user-agent=Caja/1"; Tres has
        // no tvg-id, so it takes 3, and its EXTGRP line does not move it out of Noticias.
        String body = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"7\" group-title=\"Noticias\",Uno\n#EXTVLCOPT:http-referrer=https://ref.example/\n"
                + "http://127.0.0.1/a.m3u8\n"
                + "#EXTINF:-1 tvg-id=\"x9\" group-title=\"\",Dos\nhttp://127.0.0.1/b.m3u8|http-user-agent=Caja/1\n\n"
                + "#EXTINF:-1 group-title=\"Noticias\",Tres\n#EXTGRP:otro\nhttp://127.0.0.1/c.m3u8\n";
        HttpServer server = serve(body);
        try {
            boolean[] loaded = {false};
            // The port comes from the server, which picked a free one.
            new TvStreamsViewModel().loadList(new Bookmark(5, "Lista", "http://127.0.0.1:" + server.getAddress().getPort() + "/l.m3u", true),
                    succeeded(loaded));
            await(() -> loaded[0]);
            assertTrue(loaded[0]);
        } finally {
            // Stopped in finally so the port is freed even when the wait fails.
            server.stop(0);
        }
        StreamListAdapter list = StreamListAdapter.getInstance();
        // Noticias sorts before Sin categoria, the name the empty group gets.
        assertEquals("Noticias", list.tabs.get(0).name);
        assertEquals("Sin categoria", list.tabs.get(1).name);
        List<Stream> s = list.allItems;
        assertEquals(3, s.size());
        assertEquals(7, s.get(0).getId());
        assertEquals("https://ref.example/", s.get(0).getHeaders().get("Referer"));
        assertEquals(2, s.get(1).getId());
        assertEquals("http://127.0.0.1/b.m3u8", s.get(1).getUrl());
        assertEquals("Caja/1", s.get(1).getHeaders().get("User-Agent"));
        // Dos's category is the Sin categoria tab's id.
        assertEquals(list.tabs.get(1).id, s.get(1).categoryId);
        assertEquals(3, s.get(2).getId());
        assertEquals("Tres", s.get(2).name);
        // Uno's referrer stays with Uno, and Tres gets none.
        assertNull(s.get(2).getHeaders().get("Referer"));
        assertEquals(s.get(0).categoryId, s.get(2).categoryId);
    }

    /** A local server answering every path with the body, as a list or backend host would. */
    static HttpServer serve(String body) throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // Giving the exact length sends a fixed-length body; closing the stream ends the
            // exchange.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        return server;
    }

    /** A load listener that marks the flag once the load has succeeded. */
    static LoadListener succeeded(boolean[] loaded) {
        return new LoadListener() {
            public void onSuccess() {
                loaded[0] = true;
            }

            public void onError(int code) {
            }
        };
    }

    /** A tv/streams answer without categories still ends the load. */
    @Test
    public void streamsWithoutCategoriesFinishTheLoad() throws Exception {
        HttpServer server = serve("{\"streams\":[]}");
        // baseUrl is static, so it is saved and put back in finally for later tests.
        String baseUrl = StartupHelper.baseUrl;
        StartupHelper.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            boolean[] loaded = {false};
            new TvStreamsViewModel().loadStreams(succeeded(loaded));
            await(() -> loaded[0]);
            assertTrue(loaded[0]);
        } finally {
            StartupHelper.baseUrl = baseUrl;
            server.stop(0);
        }
    }

    /** The channel filter: popular (0) sorted, favourites (10001), all (5000), a category, a tab's id list; unavailable ones pruned. */
    @Test
    public void channelFilterRules() throws Exception {
        // Three streams: Zeta (id 1, category 1, popular), Alfa (id 2, category 1, popular, dlna
        // server), Beta (id 3, category 2, favourite, not popular).
        StreamListAdapter a = StreamListAdapter.getInstance();
        String[] names = {"Zeta", "Alfa", "Beta"};
        for (int i = 0; i < 3; i++) {
            Stream s = new Stream();
            s.id = i + 1;
            s.name = names[i];
            s.categoryId = i == 2 ? 2 : 1;
            s.popular = i < 2;
            s.favorite = i == 2;
            s.servers = new ArrayList<>();
            app.media.Server srv = new app.media.Server();
            srv.dlna = i == 1;
            s.servers.add(srv);
            a.allItems.add(s);
        }
        a.filterByCategory(0);
        // Popular only, sorted by name: Alfa before Zeta though added after it.
        assertEquals(List.of("Alfa", "Zeta"), names(a));
        a.filterByCategory(10001);
        assertEquals(List.of("Beta"), names(a));
        a.filterByCategory(1);
        // A category keeps insertion order.
        assertEquals(List.of("Zeta", "Alfa"), names(a));
        // The list [2] leaves Beta, not Alfa, whose id is 2.
        a.filterByIds(List.of(2));
        assertEquals(List.of("Beta"), names(a));
        // 10000 leaves the last visible list unchanged.
        a.filterByCategory(10000);
        assertEquals("search results stay", List.of("Beta"), names(a));
        settings.AppSettings.hideUnavailable = true;
        try {
            // With hiding on, category 1 keeps only Alfa, the stream whose server has dlna set.
            a.filterByCategory(1);
            assertEquals(List.of("Alfa"), names(a));
            // 5000 shows all three even with hiding on.
            a.filterByCategory(5000);
            assertEquals(3, a.visibleItems.size());
        } finally {
            // The flag is static, so it is switched back even when an assertion fails.
            settings.AppSettings.hideUnavailable = false;
        }
        a.filterByCategory(-1);
        // -1 shows nothing.
        assertTrue(a.visibleItems.isEmpty());
    }

    static List<String> names(StreamListAdapter a) {
        List<String> out = new ArrayList<>();
        for (Stream s : a.visibleItems) out.add(s.name);
        return out;
    }
}
