/*
 * Follows a new user from the drawer's activation item into ActivationActivity and checks that
 * activation is refused. The first tap asks for an ad, none comes, and the no_ad dialog shows.
 * Setting UnityAds.testFill to COMPLETED makes the next tap report a watched ad, after which the
 * reply grants "0h 0m". The activation_count and ok preferences record what each attempt left
 * behind.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.screens.TvFragmentTest;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    /**
     * The gate refuses: from a new user's drawer, the activation screen asks for an ad, none comes, nothing is
     * activated; after a watched ad, activation/activate answers with no time and nothing is activated either.
     */
    @Test
    public void drawerActivationIsRefused() throws Exception {
        // reset clears state left by earlier tests before the app starts.
        new TvFragmentTest().reset();
        MainActivity main = AppRun.start().activity;
        main.drawerLayout.open();
        Ui.settle();
        // The drawer entry is found by its text, and the started intent is read from the shadow
        // and then built by hand.
        Ui.click(main.findViewById(R.id.nav_view), main.getString(R.string.activation));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), intent.getComponent().getClassName());

        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.code)).setText("ab12cd");
        // After each attempt the button is enabled again and shows the show label, so it can be
        // tapped a second time.
        Button rewarded = activity.findViewById(R.id.button);
        rewarded.performClick();
        Ui.settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_ad), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.show), rewarded.getText().toString());
        assertTrue(rewarded.isEnabled());
        // When no ad was shown, no attempt is counted and ok stays false.
        assertEquals(0, App.instance.getPrefs().getInt("activation_count", 0));
        assertFalse(App.instance.getPrefs().getBoolean("ok", false));

        // testFill makes the next ad show end in the COMPLETED state.
        UnityAds.testFill = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        rewarded.performClick();
        Ui.settle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.activation_success, "0h 0m"), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.show), rewarded.getText().toString());
        // A watched ad counts one attempt, yet ok stays false because the answer granted no time.
        assertEquals(1, App.instance.getPrefs().getInt("activation_count", 0));
        assertFalse(App.instance.getPrefs().getBoolean("ok", false));
    }
}
