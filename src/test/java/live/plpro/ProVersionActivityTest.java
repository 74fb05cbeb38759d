/*
 * Robolectric test of the remove-ads screen opened from the main drawer. It checks that the
 * six-character device code shown matches the one saved in preferences, that the web page URL is
 * built from the base URL, that code and the Android ID, and that a refused e-mail check changes
 * nothing stored or shown.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.StartupHelper;
import app.screens.TvFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProVersionActivityTest {

    /** Drawer "Versión Pro": the remove-ads page for this device's code; the backend refuses the e-mail, so nothing is stored. */
    @Test
    public void proPageShowsCodeAndEmailCheckIsRefused() throws Exception {
        // reset clears state from earlier tests so the drawer opens on a fresh main screen.
        new TvFragmentTest().reset();
        MainActivity main = AppRun.start().activity;
        main.drawerLayout.open();
        Ui.settle();
        Ui.click(main.findViewById(R.id.nav_view), main.getString(R.string.pro_version));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProVersionActivity.class.getName(), intent.getComponent().getClassName());

        ProVersionActivity activity = Robolectric.buildActivity(ProVersionActivity.class, intent).setup().get();
        String code = ((TextView) activity.findViewById(R.id.textView4)).getText().toString();
        // The code is six characters drawn from letters and the digits 1 to 9, and the same value
        // must be saved under user_code so the page and the preferences agree.
        assertTrue(code, code.matches("[a-zA-Z1-9]{6}"));
        assertEquals(code, App.instance.getPrefs().getString("user_code", ""));
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the prefix up to night= is compared; the value after it is left open.
        assertTrue(page, page.startsWith(StartupHelper.baseUrl + "app/remove_ads?codigo=" + code + "&device=" + device + "&night="));

        ((EditText) activity.findViewById(R.id.email)).setText("buyer@mail.example");
        TextView info = activity.findViewById(R.id.info);
        String before = info.getText().toString();
        activity.findViewById(R.id.button).performClick();
        Ui.settle();
        // The activity keeps the typed e-mail, but because the backend refuses it, pro_email stays
        // empty and the info text keeps its earlier value.
        assertEquals("buyer@mail.example", activity.email);
        assertEquals("", App.instance.getPrefs().getString("pro_email", ""));
        assertEquals(before, info.getText().toString());
    }
}
