/*
 * Robolectric tests for the movie detail screen, reached the way a user reaches it. openMovie
 * opens the movies home, clicks a cell, captures the intent that click starts and builds
 * MovieActivity from it, so each test starts from the same intent a real click yields. The first
 * test follows the screen onward into the photo viewer and the links chooser, building each next
 * activity from the intent the previous click started. The second changes StartupHelper.baseUrl,
 * shared static state, before the screen loads and restores it in a finally block.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import app.ads.StartupHelper;
import app.media.Link;
import app.screens.MoviesFragment;
import app.screens.MoviesFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {
    /** From the movies home, a click on the movie's cell, and the screen that the click starts. */
    static MovieActivity openMovie(String name) throws Exception {
        MoviesFragment movies = MoviesFragmentTest.openMovies();
        // getChildAt(1) picks the second child of the recycler view, and the named cell is
        // searched for inside that child only, not across the whole list.
        Ui.click(movies.recyclerView.getChildAt(1), name);
        Intent intent = shadowOf(movies.getActivity()).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume; settle then lets the
        // detail request and its callbacks run before the caller reads any view.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        Ui.settle();
        return movie;
    }

    /** Overview, runtime, backdrop and cast from the backend; a cast photo opens ImagenActivity; play opens the links. */
    @Test
    public void movieDetailShowsOverviewRuntimeBackdropCastAndLinks() throws Exception {
        MovieActivity movie = openMovie("Tormenta de arena");
        List<String> texts = Ui.texts(movie.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Tormenta de arena", "Un convoy queda atrapado en el desierto.",
                "104 min", "Luis Mora", "Capitán Ríos")));
        ImageView backdrop = movie.findViewById(R.id.backdrop);
        // The backdrop loads asynchronously, so settle is repeated up to ten times and stops as
        // soon as a drawable appears; the assert after it fails if ten rounds were not enough.
        for (int i = 0; i < 10 && backdrop.getDrawable() == null; i++) Ui.settle();
        assertNotNull(backdrop.getDrawable());

        RecyclerView cast = movie.findViewById(R.id.rv);
        // The click goes to the photo view inside the first cast cell, not to the cell itself,
        // because that view is what starts the image viewer.
        cast.getChildAt(0).findViewById(R.id.foto).performClick();
        Intent photo = shadowOf(movie).getNextStartedActivity();
        assertEquals(ImagenActivity.class.getName(), photo.getComponent().getClassName());
        Link image = photo.getParcelableExtra("image");
        assertEquals("Luis Mora", image.name);
        assertTrue(image.url, image.url.startsWith("https://image.tmdb.org/t/p/w500/"));
        ImagenActivity imagen = Robolectric.buildActivity(ImagenActivity.class, photo).setup().get();
        assertEquals("Luis Mora", imagen.getTitle().toString());

        movie.findViewById(R.id.button).performClick();
        Intent links = shadowOf(movie).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        LinksActivity chooser = Robolectric.buildActivity(LinksActivity.class, links).setup().get();
        Ui.settle();
        List<String> mirrors = Ui.texts(chooser.getWindow().getDecorView());
        assertTrue(mirrors.toString(), mirrors.containsAll(List.of("Filemoon", "Vidhost")));
    }

    /** Details that cannot be loaded (the backend out of reach) end the loading with the load error. */
    @Test
    public void unloadableDetailsEndTheLoadingWithTheLoadError() throws Exception {
        MoviesFragment movies = MoviesFragmentTest.openMovies();
        Ui.click(movies.recyclerView.getChildAt(1), "Tormenta de arena");
        Intent intent = shadowOf(movies.getActivity()).getNextStartedActivity();
        // The intent is captured before the base URL changes, so only the detail load inside the
        // try meets a backend that cannot be reached; the finally restores the shared static even
        // if setup throws, which keeps later tests on the normal backend.
        String base = StartupHelper.baseUrl;
        StartupHelper.baseUrl = "https://127.0.0.1:1/";
        MovieActivity movie;
        try {
            movie = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
            Ui.settle();
        } finally {
            StartupHelper.baseUrl = base;
        }
        // A failed load must both hide the spinner and show the load error toast; either one alone
        // fails the test.
        assertEquals(View.GONE, movie.findViewById(R.id.progressBar).getVisibility());
        assertEquals(movie.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }
}
