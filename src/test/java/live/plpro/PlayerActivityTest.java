/*
 * Robolectric tests for PlayerActivity, which plays through the VideoPlayerManager singleton; the
 * tests read that singleton's player, currentMedia, requestHeaders, errorCount and
 * resumePositionMs to see what the activity did. A channel is opened through TvFragmentTest's main
 * screen, its row and the first server in the dialog, while a movie or stream is opened directly
 * with PlayerActivity.launch and the started intent is then built into an activity. The singleton,
 * StartupHelper.baseUrl and FavoritesDb's instance are static and outlive a test, so the helpers
 * reset them first and tests that change baseUrl put it back in a finally block. Each
 * TvFragmentTest.await is followed by asserts on the same condition, so a failure names what was
 * missing.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.ads.StartupHelper;
import app.ads.VideoPlayerManager;
import app.media.Stream;
import app.media.VideoLink;
import app.screens.TvFragmentTest;

import db.FavoritesDb;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The player: playback through the engine stand-in, info, guide, aspect, PiP, zapping, errors, resume. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Kept only for the reset, startMain, awaitHash and row helpers that openChannel calls.
     */
    final TvFragmentTest tv = new TvFragmentTest();
    PlayerActivity player;
    ActivityController<PlayerActivity> controller;

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Media3 playback state of the shared player, or 0 while no player exists; in Media3, 3 is
     * STATE_READY and 1 is STATE_IDLE, which is why the tests wait for 3 and expect 1 after
     * stopping.
     */
    static int state() {
        return VideoPlayerManager.getInstance().player == null ? 0 : VideoPlayerManager.getInstance().player.getPlaybackState();
    }

    /** Opens the player as a tap on the channel's row (and the first server) does. */
    void openChannel(String channel) throws Exception {
        // The order matters: reset clears state left by earlier tests, startMain opens the main
        // screen and awaitHash waits before the row is looked up; clicking the row opens a server
        // dialog whose first list item starts the player.
        tv.reset();
        tv.startMain();
        tv.awaitHash();
        tv.row(channel).performClick();
        shadowOf(TvFragmentTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(0);
        // The player is started from the application, so the intent is taken from the
        // application's shadow rather than from an activity's.
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    void open(Intent intent) throws Exception {
        assertNotNull(intent);
        // The controller is kept so a test can later drive this same activity through pause, stop
        // and destroy.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
    }

    static final String MOVIE = "https://vidoza.net/media/m101.mp4";

    /** Opens the player on a movie of the stand-in video host, as its mirror does. */
    static ActivityController<PlayerActivity> startMovie() throws Exception {
        Backend.start();
        // Clearing the singleton makes the movie start on a fresh manager instead of one left over
        // from an earlier test.
        VideoPlayerManager.instance = null;
        VideoLink movie = new VideoLink();
        movie.name = "El último tren";
        movie.setUrl(MOVIE);
        // launch only starts the activity; the intent it started is then built into a running
        // PlayerActivity by setup() below.
        PlayerActivity.launch(RuntimeEnvironment.getApplication(), movie, false);
        return Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    @Test
    public void playsAChannelWithInfoGuideAspectZappingAndPip() throws Exception {
        openChannel("Noticias 24");
        String info = "Noticias nacionales e internacionales las 24 horas.";
        // The condition needs both the ready state and the overview text, since the channel info
        // arrives separately from playback.
        TvFragmentTest.await(() -> state() == 3 && text(R.id.streamOverview).equals(info));
        assertEquals(info, text(R.id.streamOverview));
        assertEquals(3, state());
        assertEquals("Noticias 24", text(R.id.streamName));
        assertEquals("Primera edición", text(R.id.canal_programa));
        assertEquals("Economía al día", text(R.id.nextShow));
        TvFragmentTest.await(() -> text(R.id.streamKbps).endsWith(" kbps"));
        // Only the shape of the bitrate is checked, digits followed by " kbps", because its value
        // varies from run to run.
        assertTrue(text(R.id.streamKbps), text(R.id.streamKbps).matches("\\d+ kbps"));

        player.findViewById(R.id.btnEPG).performClick();
        ListView guide = player.findViewById(R.id.listaEpg);
        // The guide fills asynchronously; this channel's guide is expected to hold three entries.
        TvFragmentTest.await(() -> guide.getAdapter() != null && guide.getAdapter().getCount() == 3);
        assertEquals(3, guide.getAdapter().getCount());

        player.findViewById(R.id.aspectRatio).performClick();
        // One click on the aspect button moves the resize mode to 3,
        // AspectRatioFrameLayout.RESIZE_MODE_FILL, and the button's label changes to match.
        assertEquals(3, ((PlayerView) player.findViewById(R.id.videoView)).getResizeMode());
        assertEquals(player.getString(R.string.aspect_fill), ((TextView) player.findViewById(R.id.aspectRatio)).getText().toString());

        View list = player.findViewById(R.id.channelList);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<View> rows = new ArrayList<>();
        // collect gathers every textView1 view in the channel list; the matching text view may not
        // hold the click listener itself, so the loop after the assert climbs to the nearest
        // parent that does.
        TvFragmentTest.collect(list, R.id.textView1, rows);
        View zap = null;
        for (View r : rows) if (((TextView) r).getText().toString().equals("Deportes Uno")) zap = r;
        assertNotNull(zap);
        while (!zap.hasOnClickListeners()) zap = (View) zap.getParent();
        zap.performClick();
        // Zapping replaces currentMedia on the shared manager; waiting for both the new name and
        // the ready state keeps the asserts from reading the previous channel's state.
        TvFragmentTest.await(() -> "Deportes Uno".equals(VideoPlayerManager.getInstance().currentMedia.name) && state() == 3);
        assertEquals("Deportes Uno", VideoPlayerManager.getInstance().currentMedia.name);
        assertEquals(3, state());

        player.findViewById(R.id.btnPip).performClick();
        assertTrue(player.isInPictureInPictureMode());
    }

    /** A channel on the app's host sends its auth headers; a movie hosted elsewhere, played next, gets none of them. */
    @Test
    @Config(qualifiers = "land")
    public void aMovieElsewhereAfterAChannelGetsNoneOfTheAppsHeaders() throws Exception {
        openChannel("Noticias 24");
        TvFragmentTest.await(() -> state() == 3);
        // The channel leaves an auth header on the shared manager; the movie launched next reuses
        // that manager, so the empty map at the end shows the headers were replaced, not carried
        // over.
        assertTrue(VideoPlayerManager.getInstance().requestHeaders.containsKey("auth"));
        VideoLink movie = new VideoLink();
        movie.name = "El último tren";
        movie.setUrl(MOVIE);
        PlayerActivity.launch(RuntimeEnvironment.getApplication(), movie, false);
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TvFragmentTest.await(() -> movie.getUrl().equals(VideoPlayerManager.getInstance().currentMedia.getUrl()) && state() == 3);
        assertEquals(movie.getUrl(), VideoPlayerManager.getInstance().currentMedia.getUrl());
        assertTrue(VideoPlayerManager.getInstance().requestHeaders.toString(), VideoPlayerManager.getInstance().requestHeaders.isEmpty());
    }

    /** A guide host answering with no guide (here the image host) ends the loading on the empty notice; the closed player hides nothing later. */
    @Test
    public void unreadableGuideShowsTheEmptyNoticeAndAClosedPlayerHidesNothingLater() throws Exception {
        openChannel("Noticias 24");
        ViewGroup epg = player.findViewById(R.id.layoutEpg);
        String base = StartupHelper.baseUrl;
        // Pointing the base URL at the image host makes the guide request get a reply that holds
        // no guide; the URL is restored in finally, before any assert, so later tests see the
        // normal backend.
        StartupHelper.baseUrl = "https://image.tmdb.org/t/p/";
        try {
            player.findViewById(R.id.btnEPG).performClick();
            TvFragmentTest.await(() -> epg.getChildAt(0).getVisibility() == View.VISIBLE);
        } finally {
            StartupHelper.baseUrl = base;
        }
        // Child 0 of the guide layout must be visible and child 1 must not, which is how the empty
        // notice is told apart from a filled guide.
        assertEquals(View.VISIBLE, epg.getChildAt(0).getVisibility());
        assertNotEquals(View.VISIBLE, epg.getChildAt(1).getVisibility());
        // After destroy, the main looper is advanced 15 seconds so any delayed task of the closed
        // player would run; the guide layout must still be visible afterwards.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, epg.getVisibility());
    }

    /** A movie opened upright asks for landscape; after the rotation the player is set up and plays it, and Back leaves. */
    @Test
    public void aMovieOpenedUprightPlaysAfterTheRotation() throws Exception {
        ActivityController<PlayerActivity> c = startMovie();
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: a movie opened upright asks for
        // landscape before it plays.
        assertEquals(0, c.get().getRequestedOrientation());
        // Adding the land qualifier and passing the new configuration to the controller rotates
        // the screen; idling the looper then lets the player set itself up and start the movie.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read again from the controller after the configuration change instead of
        // from an earlier reference.
        player = c.get();
        TvFragmentTest.await(() -> state() == 3);
        assertEquals(MOVIE, VideoPlayerManager.getInstance().currentMedia.getUrl());
        assertEquals("El último tren", text(R.id.streamName));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    /** The app sent to the background from the player: with no activity left the position is saved and playback stops; back again, the ad countdown goes on. */
    @Test
    @Config(qualifiers = "land")
    public void goingToTheBackgroundStopsPlayback() throws Exception {
        ActivityController<PlayerActivity> c = startMovie();
        // Backgrounding only proves something once playback is ready and the ad countdown is
        // running.
        TvFragmentTest.await(() -> state() == 3 && c.get().adRemainingTime > 0);
        c.pause().stop();
        // With the only activity stopped, the player is back at 1, Media3's STATE_IDLE.
        assertEquals(1, state());
        long left = c.get().adRemainingTime;
        c.restart().start().resume();
        // Three seconds on the main looper after the return must bring adRemainingTime below the
        // value saved at stop while keeping it above zero, which shows the countdown went on
        // instead of restarting or ending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(left + " " + c.get().adRemainingTime, c.get().adRemainingTime > 0 && c.get().adRemainingTime < left);
    }

    /** A stream that keeps failing is retried twice, then reported (its URL, query and all) and offered again; "Reintentar" plays it once more. */
    @Test
    public void failingStreamRetriesTwiceThenReportsAndRetriesOnRequest() throws Exception {
        Backend.start();
        VideoPlayerManager.instance = null;
        Stream broken = new Stream();
        broken.id = 9;
        broken.name = "Canal roto";
        // The URL has a query so the test can check that the report carries the whole URL, query
        // included.
        broken.setUrl("https://v3.mediahub.example/stream/9/live?token=a1&q=hd");
        PlayerActivity.launch(RuntimeEnvironment.getApplication(), broken, true);
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TvFragmentTest.await(() -> reports(broken) > 0);
        assertEquals(1, reports(broken));
        // errorCount 3 is the first attempt plus two retries, and only after them does the single
        // report go out.
        assertEquals("two retries, then the report", 3, VideoPlayerManager.getInstance().errorCount);
        // The expected fragment is the stream URL percent-encoded the way Uri.encode does it,
        // followed by the error field.
        assertTrue(Backend.reports.toString(), Backend.reports.toString().contains("url=https%3A%2F%2Fv3.mediahub.example%2Fstream%2F9%2Flive%3Ftoken%3Da1%26q%3Dhd&error="));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Oh no!", shadowOf(dialog).getTitle().toString());
        Button retry = null;
        // All three dialog buttons are searched, so the test does not depend on which slot holds
        // "Reintentar".
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button b = dialog.getButton(which);
            if (b != null && b.getText().toString().equals("Reintentar")) retry = b;
        }
        assertNotNull(retry);
        retry.performClick();
        // A second report after the click shows the retry played the stream again and it failed
        // again.
        TvFragmentTest.await(() -> reports(broken) > 1);
        assertEquals(2, reports(broken));
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the string exactly;
     * SerieActivityTest also uses it to detect the resume prompt.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Counts Backend report entries for one stream by matching the report prefix, the Uri-encoded
     * URL and the "&" that ends it, so a URL that is only a prefix of another is not counted; the
     * list is copied before iterating.
     */
    static int reports(Stream s) {
        int n = 0;
        for (String r : new ArrayList<>(Backend.reports)) if (r.startsWith("report/stream url=" + Uri.encode(s.getUrl()) + "&")) n++;
        return n;
    }

    /** The resume rule: a stored position over 5 s resumes 5 s earlier, once (the row is used up); 5 s or less resumes as stored. */
    @Test
    @Config(qualifiers = "land")
    public void resumesAMovieFromTheSeekTable() throws Exception {
        Backend.start();
        VideoPlayerManager.instance = null;
        // FavoritesDb keeps a static instance; reflection clears it so getInstance builds a fresh
        // one on this test's application.
        java.lang.reflect.Field f = FavoritesDb.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        FavoritesDb db = FavoritesDb.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // The test expects movie id 101 to read the m_101 row and episode id 5 the e_5 row; 125
        // and 3 are stored seconds, which the asserts below read back as 120000 ms and 3000 ms.
        db.database.execSQL("INSERT INTO seek (url, time, date_creation) VALUES ('m_101', 125, strftime('%s','now'))");
        db.database.execSQL("INSERT INTO seek (url, time, date_creation) VALUES ('e_5', 3, strftime('%s','now'))");
        VideoLink movie = new VideoLink();
        movie.id = 101;
        movie.subtitleType = 1;
        movie.name = "El último tren";
        movie.setUrl(MOVIE);
        PlayerActivity.launch(RuntimeEnvironment.getApplication(), movie, false);
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TvFragmentTest.await(() -> state() == 3);
        long at = VideoPlayerManager.getInstance().player.getCurrentPosition();
        // 125 s is over 5 s, so playback resumes 5 s earlier at 120 s; the upper bound of 125000
        // ms leaves room for the playback since the seek.
        assertTrue("position " + at, at >= 120000L && at < 125000L);
        assertTrue(shows(player.getWindow().getDecorView(), player.getString(R.string.player_seek_continue)));
        db.open();
        // The used row is gone after the resume, so a later open of the same movie starts from the
        // beginning.
        assertEquals(0, android.database.DatabaseUtils.longForQuery(db.database, "SELECT count(*) FROM seek WHERE url='m_101'", null));

        VideoLink episode = new VideoLink();
        episode.id = 5;
        episode.subtitleType = 2;
        episode.setUrl("https://vidoza.net/media/e5.mp4");
        // The episode goes straight through the manager; its stored 3 s is not over 5 s, so
        // resumePositionMs is 3000 with no shift.
        VideoPlayerManager.getInstance().playMedia(episode, 2);
        assertEquals(3000L, VideoPlayerManager.getInstance().resumePositionMs);
    }
}
