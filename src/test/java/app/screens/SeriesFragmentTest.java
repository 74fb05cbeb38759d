/*
 * Drives the series tab the same way as the movies tests: openSeries passes the gate and taps the
 * tab, then the test checks the new-episodes row, the genre rows, the started series screen and
 * search through the field.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;
import app.media.Show;
import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.R;
import live.plpro.Ui;

@RunWith(RobolectricTestRunner.class)
public class SeriesFragmentTest {
    /** Behind the gate (the built-in list active), the series tab of the bottom bar. */
    public static SeriesFragment openSeries() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("ok", true).putBoolean("listaPrincipal", true).commit();
        MainActivity activity = AppRun.start().activity;
        Ui.click(activity.bottomBar, activity.getString(R.string.series));
        // The cast fails if the tap left another fragment in content_frame.
        return (SeriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The new-episodes row of watched series, one row per genre that has series, and search. */
    @Test
    public void seriesHomeShowsNewEpisodesGenreRowsAndSearch() throws Exception {
        SeriesFragment series = openSeries();
        // The new-episodes row holds the watched series as mini posters (no title).
        View newEpisodes = series.recyclerView.getChildAt(0);
        // The row's only text is its title, since the mini posters show none.
        assertEquals(List.of(series.getString(R.string.new_eposides)), Ui.texts(newEpisodes));
        RecyclerView watched = newEpisodes.findViewById(R.id.rv);
        assertEquals(1, watched.getChildCount());
        // Tapping the one poster starts an activity whose "serie" extra is the watched show.
        watched.getChildAt(0).performClick();
        Intent serie = shadowOf(series.getActivity()).getNextStartedActivity();
        assertEquals("La casa del faro", ((Show) serie.getParcelableExtra("serie")).name);
        List<String> texts = Ui.texts(series.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Comedia", "Oficina 9", "Drama")));
        // Acción gets no row because no series has that genre.
        assertTrue(texts.toString(), !texts.contains("Acción"));

        ((EditText) series.getView().findViewById(R.id.search)).setText("OFICINA");
        Ui.settle();
        // Upper case still matches "Oficina 9", and the home list hides while results show.
        assertEquals(View.GONE, series.recyclerView.getVisibility());
        assertEquals(List.of("Oficina 9"), Ui.texts(series.searchRecyclerView));
        // A longer query that does not extend the last one searches all series again.
        ((EditText) series.getView().findViewById(R.id.search)).setText("casa del faro");
        Ui.settle();
        // Had the search narrowed the "OFICINA" results, the faro series would be missing.
        assertEquals(List.of("La casa del faro"), Ui.texts(series.searchRecyclerView));
    }
}
