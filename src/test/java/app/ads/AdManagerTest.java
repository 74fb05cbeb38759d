/*
 * Checks AdManager against the shared "pref" file: the ad caps the backend writes there during
 * start-up, the player's interstitial timer, the gates of shouldShowAd and shouldShowAd2, and the
 * rewarded-ad cool-down. Each test sets the shared static state it relies on (adBlockedUntil,
 * UnityAds.testFill) itself and advances the main looper's clock by hand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.screens.TvFragmentTest;

import com.unity3d.ads.UnityAds;

import java.time.Duration;

import live.plpro.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ads: the caps from app/s2, the player's ad timer, the caps and cool-downs, and no fill from the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * The same private "pref" file the counters and caps below are read from, so a write here
     * changes what AdManager decides.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** The caps arrive with app/s2; the player's timer shows an ad after ad_delay and counts it; without fill nothing shows. */
    @Test
    public void playerAdTimerShowsAnAdAfterTheDelayAndCountsIt() throws Exception {
        TvFragmentTest tv = new TvFragmentTest();
        // This class runs under its own runner, so TvFragmentTest's @Before does not fire and
        // reset is called by hand.
        tv.reset();
        tv.startMain();
        assertEquals(45, prefs().getInt("ad_delay", 0));
        assertEquals(2, prefs().getInt("ad_max", 0));
        assertEquals(1, prefs().getInt("ad_max_2", 0));
        assertEquals(10, prefs().getInt("ad_max_per_day", 0));
        tv.awaitHash();
        tv.selectTab("Deportes");
        tv.row("Deportes Uno").performClick();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        TvFragmentTest.settle();
        // 30 s of looper clock is below the 45 s delay, so the ad count must still be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TvFragmentTest.settle();
        assertEquals("nothing shown before the delay", 0, prefs().getInt("ad_display", 0));
        UnityAds.testFill = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        // 16 more seconds bring the clock to 46 s, past 45, and the fill was set just before, so
        // the ad completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TvFragmentTest.await(() -> prefs().getInt("ad_display", 0) > 0);
        assertEquals(1, prefs().getInt("ad_display", 0));
        // The day counter moved from 0 to 1 together with the window counter.
        assertEquals(1, prefs().getInt(AdManager.dayCountKey, 0));
        assertFalse(prefs().contains("remaining_time_ad"));
    }

    /** The window, per-window and per-day caps, the "ad" switch and the pause, for both ad kinds. */
    @Test
    public void capsAndPause() {
        // adBlockedUntil is static, so a pause left by another test would fail the first check.
        AdManager.adBlockedUntil = 0;
        assertTrue("no ad yet", AdManager.shouldShowAd());
        long now = System.currentTimeMillis();
        prefs().edit().putLong("ad_first", now).putInt("ad_display", 2).putInt("ad_max", 3).commit();
        assertTrue("2 of 3 in the window", AdManager.shouldShowAd());
        prefs().edit().putInt("ad_display", 3).commit();
        assertFalse("3 of 3 in the window", AdManager.shouldShowAd());
        // Moving the window start 31 minutes back lets 3 of 3 pass, so the window lasts less than
        // that.
        prefs().edit().putLong("ad_first", now - 31 * 60_000L).commit();
        assertTrue("window over", AdManager.shouldShowAd());
        prefs().edit().putInt(AdManager.dayCountKey, 10).commit();
        assertFalse("day cap", AdManager.shouldShowAd());
        // The day count is removed first so only the zero cap can block here.
        prefs().edit().remove(AdManager.dayCountKey).putInt("ad_max", 0).commit();
        assertFalse("switched off by a zero cap", AdManager.shouldShowAd());
        // Cap restored so the pause alone decides the next check.
        prefs().edit().putInt("ad_max", 3).commit();
        AdManager.adBlockedUntil = now + 60_000;
        assertFalse("paused", AdManager.shouldShowAd());
        // Pause lifted so only the "ad" switch decides.
        AdManager.adBlockedUntil = 0;
        prefs().edit().putBoolean("ad", false).commit();
        assertFalse("pro", AdManager.shouldShowAd());

        // The second kind keeps its own keys: 2 shown with ad_max_2 = 2 blocks, 1 of 2 passes.
        prefs().edit().putLong("ad2_first", now).putInt("ad2_display", 2).putInt("ad_max_2", 2).commit();
        assertFalse(AdManager.shouldShowAd2());
        prefs().edit().putInt("ad2_display", 1).commit();
        assertTrue(AdManager.shouldShowAd2());
    }

    /** A rewarded ad: refused within reward_min_time of the last one; otherwise "Cargando..." until the stand-in reports no fill. */
    @Test
    public void rewardedAdCoolDownAndNoFill() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityAds.testFill = null;
        AdManager.adBlockedUntil = 0;
        // Slot 0 counts completions and slot 1 errors; an array because the anonymous listener
        // cannot assign a captured local.
        int[] result = new int[2];
        ResultListener listener = new ResultListener() {
            public void onComplete(boolean success) {
                result[0]++;
            }

            public void onError() {
                result[1]++;
            }
        };
        // A reward just now: the call must fail at once through onError with no dialog shown.
        prefs().edit().putFloat("ad_reward_time_Reward_Premium", (float) System.currentTimeMillis()).commit();
        AdManager.showRewardedAd(activity, "Reward_Premium", listener);
        assertEquals(1, result[1]);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Thirteen hours back clears the cool-down; the float keeps the millis to within about two
        // minutes, far finer than that gap.
        prefs().edit().putFloat("ad_reward_time_Reward_Premium", (float) (System.currentTimeMillis() - 13 * 3_600_000L)).commit();
        AdManager.showRewardedAd(activity, "Reward_Premium", listener);
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Cargando...", shadowOf(loading).getTitle().toString());
        // Idling runs the posted no-fill result: the dialog closes and a second error, with no
        // completion, is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(2, result[1]);
        assertEquals(0, result[0]);
    }
}
