/*
 * Checks the settings screen that the drawer opens: a theme picked there is stored and the main
 * screen comes back in its colours, the drawer's own theme picker does the same, and of the other
 * settings only TV mode sets the result code that asks for a recreate. Each test starts the app
 * through AppRun, walks the view tree by text with find and list, and reads the stored values from
 * the "pref" preferences file. The main looper is idled after each click so that posted work has
 * run before the asserts.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings opened from the drawer: values stored, and a theme or TV-mode change recreates the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Both fields are built per test instance, and every assertion on a stored setting reads the
     * "pref" file through prefs.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pref", Context.MODE_PRIVATE);

    /**
     * Idles before the lookup so the preference rows exist. The title's grandparent is clicked
     * because the title text sits two levels inside the clickable row. Idles again so a dialog
     * opened by the row is showing before the caller looks for it.
     */
    private static void click(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = find(root, text);
        assertNotNull(text, t);
        ((View) t.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * label. contentEquals compares a CharSequence, so styled text still matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Returns the first ListView found depth-first, which here is a dialog's list of choices.
     */
    private static android.widget.ListView list(View root) {
        if (root instanceof android.widget.ListView) return (android.widget.ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.ListView l = list(((ViewGroup) root).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The settings screen as the drawer's "Ajustes" item starts it. */
    private Activity openSettings(MainActivity main) {
        main.drawerLayout.open();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer item is found by its visible label, so this fails with a NullPointerException
        // if the label changes.
        TextView item = find(main.findViewById(R.id.nav_view), app.getString(R.string.settings));
        item.performClick();
        // peek leaves the intent in the queue, so a test can take it again later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The settings activity is built from the same intent the drawer sent, so any extras it
        // carries reach it.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static int colorPrimary(Context themed) {
        return AppState.colorPrimary(themed);
    }

    @Test
    public void chosenThemeIsStoredAndTheMainScreenComesBackInIt() throws Exception {
        MainActivity main = AppRun.start(new Intent(app, MainActivity.class)).activity;
        int before = colorPrimary(main);
        Activity settings = openSettings(main);
        click(settings.getWindow().getDecorView(), app.getString(R.string.pref_theme));
        // Item 12 of the theme dialog is the one that, per the next assertion, stores "Rojo".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(12);
        assertEquals("Rojo", prefs.getString("tema", null));
        // The result code is set as soon as the theme is chosen, before the settings screen
        // finishes.
        assertEquals(102, shadowOf(settings).getResultCode());
        settings.finish();
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The result is handed to the main screen by hand, using the intent it sent and the same
        // code, so its result handler runs as it would after the settings screen closes.
        shadowOf(main).receiveResult(sent, 102, null);
        // Gives the recreate up to 5000 ms, and afterwards the current activity is the new
        // instance.
        AppRun.settle(5000);
        Activity now = App.instance.currentActivity;
        assertNotSame(main, now);
        assertTrue(now instanceof MainActivity);
        int after = colorPrimary(now);
        assertNotEquals(before, after);
        // The new primary colour must equal the one resolved from the Rojo style, not merely
        // differ from the old one.
        assertEquals(colorPrimary(new ContextThemeWrapper(app, R.style.Rojo)), after);
    }

    @Test
    public void drawerThemePickerStoresTheThemeAndRecreates() throws Exception {
        MainActivity main = AppRun.start(new Intent(app, MainActivity.class)).activity;
        main.drawerLayout.open();
        shadowOf(Looper.getMainLooper()).idle();
        find(main.findViewById(R.id.nav_view), app.getString(R.string.theme)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView themes = list(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // Position 3 with id 3 is, per the assertion below, the "Verde" entry. This path stores
        // the theme and recreates without going through the settings screen.
        themes.performItemClick(null, 3, 3);
        AppRun.settle(5000);
        assertEquals("Verde", prefs.getString("tema", null));
        Activity now = App.instance.currentActivity;
        assertNotSame(main, now);
        assertEquals(colorPrimary(new ContextThemeWrapper(app, R.style.Verde)), colorPrimary(now));
    }

    @Test
    public void onlyThemeAndTvModeAskForARecreate() throws Exception {
        MainActivity main = AppRun.start(new Intent(app, MainActivity.class)).activity;
        Activity settings = openSettings(main);
        View root = settings.getWindow().getDecorView();
        click(root, app.getString(R.string.pref_list_order));
        AlertDialog order = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the list-order dialog stores "2", as the assertion below shows.
        shadowOf(order).clickOnItem(1);
        click(root, app.getString(R.string.pref_notifications));
        assertEquals("2", prefs.getString("listOrder", null));
        assertTrue(prefs.getBoolean("notificaciones_general", false));
        // After the list order and notification changes the result is still RESULT_CANCELED, so
        // neither of them asks for a recreate.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        // Turning on the force-TV switch is what sets the result to 102.
        click(root, app.getString(R.string.pref_force_tv));
        assertTrue(prefs.getBoolean("forceTvMode", false));
        assertEquals(102, shadowOf(settings).getResultCode());
    }
}
