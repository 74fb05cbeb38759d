/*
 * Checks the first run of a new install: with no stored lists and the static state cleared, the
 * start handshake is answered and the welcome fragment fills the content frame. The test then
 * checks that the handshake's answer was saved in the app's preferences.
 */
package live.plpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.StartupHelper;
import db.FavoritesDb;
import screens.WelcomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A new install: the process-wide state that other tests in this JVM leave is cleared. */
    @Before
    public void fresh() {
        // FavoritesDb is a process-wide instance, so rows left by earlier tests in the same JVM
        // would otherwise make this user look like one who has a list.
        FavoritesDb db = FavoritesDb.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // A null where clause deletes every row of "listas".
        db.database.delete("listas", null, null);
        // Static fields survive between tests, so they are reset here by hand.
        MainActivity.notificationType = 0;
        StartupHelper.domain = "";
    }

    /** A new user (not activated, no list): app/s1 is answered and the welcome screen shows. */
    @Test
    public void newUserReachesWelcomeScreen() throws Exception {
        AppRun run = AppRun.start();
        MainActivity activity = run.activity;
        assertFalse(activity.isFinishing());
        // The welcome screen counts as shown only when the fragment in content_frame is a
        // WelcomeFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WelcomeFragment);
        List<String> texts = run.texts();
        // The full text list is the failure message, so a failing run shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.welcome)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.add_list)));
        // The handshake's answer was stored: ads on for a user that is not pro.
        SharedPreferences prefs = App.instance.getPrefs();
        assertTrue(prefs.getBoolean("ad", false));
        assertFalse(prefs.getBoolean("ok", false));
    }
}
