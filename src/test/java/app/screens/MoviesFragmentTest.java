/*
 * Drives the movies tab of MainActivity through the UI helpers: openMovies sets the gate flags,
 * starts the app and taps the tab, and each test then reads texts from the fragment's home list
 * and search grid after letting posted work settle. Search is tested both by typing into the
 * search field and by calling search directly, which checks when the whole catalogue is searched
 * again.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;
import image.DotIndicatorDecoration;
import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.R;
import live.plpro.Ui;
import screens.MediaListFragment;

@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {
    /** Behind the gate (the built-in list active), the movies tab of the bottom bar. */
    public static MoviesFragment openMovies() throws Exception {
        // Committed so the values are on disk before AppRun.start runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("ok", true).putBoolean("listaPrincipal", true).commit();
        MainActivity activity = AppRun.start().activity;
        Ui.click(activity.bottomBar, activity.getString(R.string.movies));
        // The cast fails if the tap left another fragment in content_frame.
        return (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Genre rows, the carousel of watched movies, search, and a genre's "view more" page. */
    @Test
    public void moviesHomeShowsGenreRowsCarouselSearchAndGenrePage() throws Exception {
        MoviesFragment movies = openMovies();
        List<String> texts = Ui.texts(movies.recyclerView);
        // Genre titles and movie titles both appear in the flattened texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Acción", "Comedia", "Drama", "Risas en el barrio", "Tormenta de arena")));
        // The first row is the carousel of the movies marked watched, without a title.
        View carousel = movies.recyclerView.getChildAt(0);
        assertEquals(List.of("El último tren"), Ui.texts(carousel));
        // Its dots tell the shown movie from the others by colour.
        DotIndicatorDecoration dots = (DotIndicatorDecoration) ((RecyclerView) carousel.findViewById(R.id.rv)).getItemDecorationAt(0);
        assertNotEquals(dots.strokePaint.getColor(), dots.fillPaint.getColor());

        ((EditText) movies.getView().findViewById(R.id.search)).setText("tormenta");
        // Setting the text reaches the search through the field's own listener; settle lets it
        // finish.
        Ui.settle();
        // While results are shown the home list is GONE; clearing the field makes it visible
        // again.
        assertEquals(View.GONE, movies.recyclerView.getVisibility());
        assertEquals(List.of("Tormenta de arena"), Ui.texts(movies.searchRecyclerView));
        ((EditText) movies.getView().findViewById(R.id.search)).setText("");
        Ui.settle();
        assertEquals(View.VISIBLE, movies.recyclerView.getVisibility());

        androidx.fragment.app.FragmentActivity activity = movies.getActivity();
        // Child 0 is the carousel, so child 1 is the first genre row, Acción.
        View action = movies.recyclerView.getChildAt(1);
        assertEquals("Acción", Ui.texts(action).get(0));
        // "View more" swaps the content frame for a MediaListFragment listing that genre only.
        Ui.click(action, movies.getString(R.string.view_more));
        MediaListFragment page = (MediaListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<String> genre = Ui.texts(page.getView());
        assertTrue(genre.toString(), genre.containsAll(List.of("Acción", "El último tren", "Tormenta de arena")));
        // The comedy is absent, so the page holds only Acción titles.
        assertFalse(genre.toString(), genre.contains("Risas en el barrio"));
    }

    /** On the movies tab: the view action redraws the genre rows instead of emptying the home. */
    @Test
    public void viewActionRedrawsTheGenreRows() throws Exception {
        MoviesFragment movies = openMovies();
        MainActivity activity = (MainActivity) movies.getActivity();
        // The menu item is passed to onOptionsItemSelected directly; the genre rows must survive
        // the redraw.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.action_vista));
        Ui.settle();
        List<String> texts = Ui.texts(movies.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Acción", "Comedia", "Drama", "Tormenta de arena")));
    }

    /** Search rules: accent- and case-free, every word must match, short or space-ended text keeps the view. */
    @Test
    public void searchMatchesAllWordsIgnoringAccentsAndSkipsShortText() throws Exception {
        MoviesFragment movies = openMovies();
        RecyclerView grid = movies.searchRecyclerView;
        // "ULTIMO tren" matches "El último tren": case and the accent on ú are ignored.
        movies.search("ULTIMO tren");
        Ui.settle();
        assertEquals(List.of("El último tren"), Ui.texts(grid));
        // No title holds both "tren" and "arena", so the grid is empty.
        movies.search("tren arena");
        Ui.settle();
        assertTrue(Ui.texts(grid).toString(), Ui.texts(grid).isEmpty());
        // A shorter query searches the whole catalogue again, not the narrowed results.
        movies.search("ri");
        Ui.settle();
        assertEquals(List.of("Risas en el barrio"), Ui.texts(grid));
        // "t" is too short and "el " ends with a space, so both keep the grid of "ri": still Risas
        // en el barrio, not every title with "el".
        movies.search("t");
        movies.search("el ");
        Ui.settle();
        assertEquals(List.of("Risas en el barrio"), Ui.texts(grid));
        // So does a longer query that does not extend the last one.
        movies.search("tormenta");
        Ui.settle();
        assertEquals(List.of("Tormenta de arena"), Ui.texts(grid));
    }
}
