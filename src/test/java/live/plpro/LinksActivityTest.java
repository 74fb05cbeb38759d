package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.media.VideoLink;

@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {
    /** J14: the movie's links are listed; choosing one resolves its host page and plays the stream found there. */
    @Test
    public void choosingAMirrorResolvesAndPlaysIt() throws Exception {
        MovieActivity movie = MovieActivityTest.openMovie("El último tren");
        movie.findViewById(R.id.button).performClick();
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, shadowOf(movie).getNextStartedActivity()).setup().get();
        Ui.settle();
        Ui.click(links.getWindow().getDecorView(), "Vidoza");
        Intent play = shadowOf(links).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoLink media = play.getParcelableExtra("media");
        assertEquals("https://vidoza.net/media/m101.mp4", media.url);
        assertEquals("El último tren", media.name);
    }
}
