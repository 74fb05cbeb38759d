/*
 * Checks casting: with a cast session started on device "Sala", tapping a channel row loads it on
 * the receiver, and the expanded controls activity is started. The setup comes from
 * TvFragmentTest, and the receiver's media state is then read and changed through the session's
 * RemoteMediaClient. The controls are also checked for staying immersive when focus returns and
 * for stopping the ad countdown when an ad ends early. The session is ended in finally so that
 * later tests never see one running.
 */
package live.plpro.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.screens.TvFragmentTest;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import live.plpro.R;
import live.plpro.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    /** A channel tapped while a cast session runs is loaded on the receiver, and the expanded controls open. */
    @Test
    public void channelLoadsOnCastSessionAndExpandedControlsOpen() throws Exception {
        // TvFragmentTest is used as a helper, and reset must come before startMain so the main
        // screen starts from a clean state.
        TvFragmentTest live = new TvFragmentTest();
        live.reset();
        live.startMain();
        SessionManager sessions = CastContext.getSharedInstance(live.activity).getSessionManager();
        try {
            // The device name appears again below in the status text "casting to Sala".
            CastSession session = sessions.startSession(new CastDevice("Sala"));
            assertTrue(AppSettings.castConnected);
            // Waits until the channel data has loaded, since before that the row lookup would find
            // nothing.
            live.awaitHash();
            live.row("Noticias 24").performClick();
            TvFragmentTest.await(() -> session.getRemoteMediaClient().getMediaInfo() != null);
            MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
            assertEquals("Noticias 24", media.metadata.bundle.getString("com.google.android.gms.cast.metadata.TITLE"));
            // The content ID must hold the stream's path, which shows the stream address was sent
            // and not just the title.
            assertTrue(media.contentId, media.contentId.contains("/stream/1/index.m3u8/dlna/"));
            Intent next;
            // Drains the started-activity queue until the expanded controls show up, skipping
            // anything started earlier. If they were never started, next ends as null and the
            // assert fails.
            do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(ExpandedControlsActivity.class.getName()));
            assertNotNull(next);
            ExpandedControlsActivity controls = Robolectric.buildActivity(ExpandedControlsActivity.class, next).setup().get();
            Ui.settle();
            assertEquals(controls.getString(R.string.cast_casting_to_device, "Sala"), controls.statusText.getText().toString());
            assertTrue(Ui.texts(controls.getWindow().getDecorView()).contains("Noticias 24"));

            // Focus comes back again and again (a menu closes): the screen stays immersive.
            int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // Runs twice because focus coming back a second time must keep the flags, not just the
            // first time.
            for (int i = 0; i < 2; i++) {
                controls.onWindowFocusChanged(true);
                // Masks with the three flags, so other visibility bits set by the activity don't
                // matter.
                assertEquals(immersive, controls.getWindow().getDecorView().getSystemUiVisibility() & immersive);
            }

            // An ad break counts down to its skip point; when the receiver ends it first, the countdown stops.
            MediaStatus status = session.getRemoteMediaClient().getMediaStatus();
            // Marks the current status as playing an ad clip that becomes skippable at 60000 ms.
            // The seek that follows makes the controls read this changed status, as the assertion
            // after it shows.
            status.adClip = new AdBreakClipInfo();
            status.adClip.whenSkippableInMs = 60000;
            status.playingAd = true;
            session.getRemoteMediaClient().seek(0);
            Ui.settle();
            assertTrue(controls.isAdTimerRunning);
            // The receiver ends the ad before the skip point, and the countdown must stop without
            // reaching it.
            session.getRemoteMediaClient().skipAd();
            Ui.settle();
            assertFalse(controls.isAdTimerRunning);
        } finally {
            sessions.endCurrentSession();
        }
    }
}
