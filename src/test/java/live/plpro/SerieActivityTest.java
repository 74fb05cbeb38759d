/*
 * Robolectric tests for the series screen on both layouts: portrait gives the phone layout with an
 * ExpandableListView of seasons, while the land qualifier or Config.deviceType 2 gives the TV
 * layout with a season row above an episode list. openSerie reaches the screen through the series
 * tab; episodeLinks and mirror follow an episode into LinksActivity and on to the player intent,
 * and resumes builds the player from that intent and uses PlayerActivityTest's helpers to see
 * whether it offers to continue. Error cases stop Backend or change the intent's extra, and shared
 * static state such as Backend and Config.deviceType is restored in finally blocks.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import app.analytics.CallbackPair;
import app.browse.MirrorLinkAdapter;
import com.google.android.material.chip.Chip;
import app.dispatch2.TaskRunner;
import app.listeners.SeasonsJsonCallback;
import app.media.Category;
import app.media.Episode;
import app.media.Show;
import app.media.VideoLink;
import app.screens.SeriesFragment;
import app.screens.SeriesFragmentTest;
import app.screens.TvFragmentTest;
import db.FavoritesDb;
import e6.HttpResponse;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SerieActivityTest {
    static SerieActivity openSerie(String name) throws Exception {
        SeriesFragment series = SeriesFragmentTest.openSeries();
        Ui.click(series.recyclerView, name);
        Intent intent = shadowOf(series.getActivity()).getNextStartedActivity();
        assertEquals(SerieActivity.class.getName(), intent.getComponent().getClassName());
        // setup() and settle let the seasons request and its callbacks finish before callers read
        // the lists.
        SerieActivity serie = Robolectric.buildActivity(SerieActivity.class, intent).setup().get();
        Ui.settle();
        return serie;
    }

    /** The links screen that an episode opens, and the mirrors it lists. */
    static List<String> episodeLinks(SerieActivity serie, String episode) {
        Intent links = shadowOf(serie).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        // The episode handed to the links screen must be the one clicked, so its name is checked
        // before the mirror texts are read.
        assertEquals(episode, ((Episode) links.getParcelableExtra("episode")).name);
        return Ui.texts(Robolectric.buildActivity(LinksActivity.class, links).setup().get().getWindow().getDecorView());
    }

    /** Phone: seasons as groups, episodes under them; an episode fetches its links and opens the chooser. */
    @Test
    public void phoneListsSeasonsAndEpisodesAndAnEpisodeFetchesItsLinks() throws Exception {
        SerieActivity serie = openSerie("La casa del faro");
        ExpandableListView list = serie.findViewById(R.id.rv);
        List<String> texts = Ui.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Temporada 1", "Temporada 2")));
        // Clicking the group at flat position 1, the second season while the first is collapsed,
        // expands it so its episode can then be clicked by name.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Ui.settle();
        Ui.click(list, "Regreso");
        assertTrue(episodeLinks(serie, "Regreso").containsAll(List.of("Filemoon", "Vidhost")));
    }

    /** TV layout: a row of seasons; choosing one shows its episodes; an episode opens its links. */
    @Test
    @Config(qualifiers = "land")
    public void tvLayoutShowsSeasonRowAndEpisodes() throws Exception {
        SerieActivity serie = openSerie("La casa del faro");
        RecyclerView seasons = serie.findViewById(R.id.rvSeasons);
        RecyclerView episodes = serie.findViewById(R.id.rv);
        assertEquals(List.of("Temporada 1", "Temporada 2"), Ui.texts(seasons));
        // TV rows put the episode number before the name, so only the start of the first row's
        // text is compared.
        assertTrue(Ui.texts(episodes).toString(), Ui.texts(episodes).get(0).startsWith("1. Llegada"));
        Ui.click(seasons, "Temporada 2");
        assertTrue(Ui.texts(episodes).toString(), Ui.texts(episodes).get(0).startsWith("1. Regreso"));
        Ui.click(episodes, "2. La luz");
        assertTrue(episodeLinks(serie, "2. La luz").containsAll(List.of("Filemoon", "Vidhost")));
    }

    /** TV layout: a series whose seasons cannot be read (the server has no such series) still ends the spinner. */
    @Test
    @Config(qualifiers = "land")
    public void tvLayoutEndsTheSpinnerWhenTheSeasonsCannotBeRead() throws Exception {
        Intent intent = openSerie("La casa del faro").getIntent();
        Show gone = intent.getParcelableExtra("serie");
        // Changing the id on the show taken from the intent gives a seasons request for a series
        // the server does not have; the rebuilt screen must still hide its spinner.
        gone.id = 999999;
        SerieActivity serie = Robolectric.buildActivity(SerieActivity.class, new Intent(intent).putExtra("serie", gone)).setup().get();
        Ui.settle();
        assertEquals(View.GONE, serie.findViewById(R.id.progressBar).getVisibility());
    }

    /** TV layout: when an episode's links cannot be loaded, the loading dialog closes and the load error shows. */
    @Test
    @Config(qualifiers = "land")
    public void failedLinksLoadClosesTheDialogAndSaysSo() throws Exception {
        SerieActivity serie = openSerie("La casa del faro");
        // Backend is stopped only around the click so the links request fails, and restarted in
        // finally so later tests find it running.
        Backend.stop();
        try {
            Ui.click(serie.findViewById(R.id.rv), "2. La tormenta");
        } finally {
            Backend.start();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(serie.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }

    /** An episode's mirror carries the episode's id, so one episode left part-way leaves another opening from the start. */
    @Test
    @Config(qualifiers = "land")
    public void eachEpisodeKeepsItsOwnResumePosition() throws Exception {
        SerieActivity serie = openSerie("La casa del faro");
        Ui.click(serie.findViewById(R.id.rvSeasons), "Temporada 2");
        // Both player intents are captured before any seek row exists, so only the row inserted
        // below decides which one resumes.
        Intent regreso = mirror(serie, "1. Regreso"), luz = mirror(serie, "2. La luz");
        FavoritesDb db = FavoritesDb.getInstance(serie);
        db.open();
        // The row key is e_ plus the id carried in the mirror's media extra; 125 s is over 5 s, so
        // the episode with this row offers to continue while the other, with no row, does not.
        db.database.execSQL("INSERT INTO seek (url, time, date_creation) VALUES (?, 125, strftime('%s','now'))",
                new Object[]{"e_" + ((VideoLink) regreso.getParcelableExtra("media")).id});
        assertFalse(resumes(luz));
        assertTrue(resumes(regreso));
    }

    /** Whether the player, once playing, offers to continue from a stored position. */
    static boolean resumes(Intent play) throws Exception {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // A state of 3 or more accepts a stream that is ready and one that has already ended.
        TvFragmentTest.await(() -> PlayerActivityTest.state() >= 3);
        return PlayerActivityTest.shows(player.getWindow().getDecorView(), player.getString(R.string.player_seek_continue));
    }

    /** The player intent that the episode's first mirror opens. */
    static Intent mirror(SerieActivity serie, String episode) throws Exception {
        Ui.click(serie.findViewById(R.id.rv), episode);
        // The links activity is built from the intent the episode click started; its Filemoon
        // mirror starts the player, and that intent is returned without being built.
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, shadowOf(serie).getNextStartedActivity()).setup().get();
        Ui.settle();
        Ui.click(links.getWindow().getDecorView(), "Filemoon");
        return shadowOf(links).getNextStartedActivity();
    }

    /** Seasons are ordered by number, season 10 after season 2, in the parsers of both layouts. */
    @Test
    public void seasonsAreOrderedByNumber() throws Exception {
        SerieActivity phone = openSerie("La casa del faro");
        // Season keys arrive as strings in no order; sorted as text, 10 would come before 2, so
        // the expected order 1, 2, 10 proves a numeric sort, and the episode with an empty name is
        // expected to be named from its season and episode numbers.
        HttpResponse seasons = new HttpResponse(200, "{\"10\":[[1,1,\"Diez\"]],\"2\":[[2,1,\"Dos\"]],\"1\":[[3,1,\"\"]]}", null);
        List<String> order = List.of("Temporada 1", "Temporada 2", "Temporada 10");
        // The list is cleared so the parsed seasons are not mixed with those the screen already
        // loaded; TaskRunner, the phone parser, is fed the response directly.
        phone.items.clear();
        new TaskRunner(phone, new ProgressBar(phone), phone.findViewById(R.id.rv), 7).onResponse(seasons);
        List<String> names = new ArrayList<>();
        for (Object season : phone.items) names.add(((Category) season).name);
        assertEquals(order, names);
        assertEquals("Episodio 1x1", ((Episode) ((Category) phone.items.get(0)).items.get(0)).name);

        // deviceType 2 makes the next SerieActivity use the TV layout; the finally sets it back to
        // 1 so later tests get the phone layout.
        config.Config.deviceType = 2;
        try {
            SerieActivity tv = Robolectric.buildActivity(SerieActivity.class, phone.getIntent()).setup().get();
            Ui.settle();
            tv.items.clear();
            ArrayList titles = new ArrayList();
            // SeasonsJsonCallback, the TV parser, writes season titles into the list it is given,
            // and that list must come out in the same numeric order.
            new SeasonsJsonCallback(tv, titles, tv.findViewById(R.id.rv), new Chip(tv), new Chip(tv),
                    new MirrorLinkAdapter(titles, (CallbackPair) null)).onResponse(seasons);
            assertEquals(order, titles);
        } finally {
            config.Config.deviceType = 1;
        }
    }
}
