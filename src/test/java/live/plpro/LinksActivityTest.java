/*
 * Tests LinksActivity from two entries. Opened from a movie's button, choosing a mirror resolves
 * its host page through the Backend and starts PlayerActivity with the stream found there. Opened
 * directly with the download extra, a tap asks for storage permission, and once it is granted a
 * toast names the file being downloaded. The next started intent is read from a shadow and built
 * into an activity by hand.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.media.Movie;
import app.media.VideoLink;

@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {
    /** The movie's links are listed; choosing one resolves its host page and plays the stream found there. */
    @Test
    public void choosingAMirrorResolvesAndPlaysIt() throws Exception {
        // openMovie returns the MovieActivity for that title, whose button starts LinksActivity.
        MovieActivity movie = MovieActivityTest.openMovie("El último tren");
        movie.findViewById(R.id.button).performClick();
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, shadowOf(movie).getNextStartedActivity()).setup().get();
        Ui.settle();
        // The mirror is found by its label in the view tree.
        Ui.click(links.getWindow().getDecorView(), "Vidoza");
        Intent play = shadowOf(links).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoLink media = play.getParcelableExtra("media");
        // The played URL is the stream found on the host page rather than the page itself, and the
        // name comes from the movie.
        assertEquals("https://vidoza.net/media/m101.mp4", media.url);
        assertEquals("El último tren", media.name);
    }

    /** A download asks for storage, again after a denial; once granted, a link whose query holds a slash is saved under its file name. */
    @Test
    public void downloadAsksForStorageThenSavesUnderTheFileName() throws Exception {
        VideoLink link = new VideoLink();
        link.sourceTag = "streams.example";
        // The query contains a slash; the expected name a.mp4 shows the file name is taken from
        // the path, not from the text after the last slash.
        link.sourceId = "https://streams.example/videos/a.mp4?from=/lists";
        Movie movie = new Movie(1, "El último tren", "", "", "", "", 0, "", false, new ArrayList(), "");
        movie.links = new ArrayList<>(List.of(link));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class).putExtra("movie", movie).putExtra("download", true);
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
        // A rationale flag of true stands for an earlier denial, and the tap must still request
        // the permission.
        shadowOf(links.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Ui.click(links.getWindow().getDecorView(), "Streams");
        // requestCode 1 is the code the result below is delivered under.
        assertEquals(1, shadowOf(links).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand, after the permission is granted in the shadow, so that
        // the download goes ahead.
        links.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Descargando a.mp4, revise su gestor.", ShadowToast.getTextOfLatestToast());
    }
}
