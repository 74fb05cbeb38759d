/*
 * Robolectric tests drive the app's TV layout, chosen either by the stored forceTvMode preference
 * or by a television UI mode, and check what each TV screen shows after card clicks and remote-key
 * events. Each activity test first resets shared test state and writes preferences through
 * activate, then starts MainActivity and runs Ui.settle so pending main-looper work finishes
 * before views are read. Screens are found through the fragment in R.id.content_frame, and the
 * live screen through its "TVFRAG" tag. Config fields are static and survive between tests, so
 * phoneAgain restores them after each one. The last test feeds ResultHandler replies directly,
 * with no activity.
 */
package app.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.ArrayList;

import app.ads.AdManager;
import app.screens.TvFragmentTest;

import config.Config;

import e6.HttpResponse;

import live.plpro.App;
import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.R;
import live.plpro.Ui;
import live.plpro.response.ResultHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TvModeTest {

    /** A process starts as a phone; later tests in this one must not inherit the TV mode. */
    @After
    public void phoneAgain() {
        Config.deviceType = 1;
        Config.forceTvMode = false;
    }

    /**
     * Clears the state TvFragmentTest.reset handles, then writes the flags into the "pref" file;
     * commit is synchronous, so the values are stored before the caller starts the activity.
     */
    private static void activate(boolean forceTvMode) throws Exception {
        new TvFragmentTest().reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("ok", true).putBoolean("listaPrincipal", true).putBoolean("forceTvMode", forceTvMode).commit();
    }

    /**
     * The preferences must be written before AppRun.start, or the activity would start with
     * whatever the file held before.
     */
    private static AppRun startActivated(boolean forceTvMode) throws Exception {
        activate(forceTvMode);
        AppRun run = AppRun.start();
        Ui.settle();
        return run;
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Sends a down and an up event, as one remote press would, through the activity's own
     * dispatch, so its key handling routes them; settling afterwards lets the resulting view
     * changes land before assertions.
     */
    private static void key(MainActivity activity, int code) throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Ui.settle();
    }

    /**
     * Throws if the id is absent or not a TextView, which makes a wrong layout fail loudly.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Forced TV mode: home cards, live channels zapped with the remote and the info panel, activation code, pro screen. */
    @Test
    public void tvHomeLiveChannelsActivationAndPro() throws Exception {
        AppRun run = startActivated(true);
        MainActivity activity = run.activity;
        assertTrue(Config.isTvMode());
        // The failure message lists the visible texts and the actual fragment, to show which
        // screen appeared instead.
        assertTrue(run.texts() + " " + content(activity), content(activity) instanceof TvHomeFragment);
        View home = content(activity).getView();
        assertEquals("PL Pro 3.5.1", text(home, R.id.textView4));

        // Card 1: live channels; the first plays.
        home.findViewById(R.id.cardView).performClick();
        // The first source is set some time after the click, so this polls rather than asserting
        // at once.
        TvFragmentTest.await(() -> live(activity) != null && live(activity).currentSource != null);
        TvLiveFragment live = live(activity);
        View view = live.getView();
        assertEquals("Noticias", text(view, R.id.menuCategory));
        assertEquals("Noticias 24", text(view, R.id.streamName));
        // Key 2 plays its second server; center shows the info panel; right moves to the next category.
        key(activity, KeyEvent.KEYCODE_2);
        // currentIndex counts from zero: key 2 selects the second server, index 1.
        assertEquals(1, live.currentSource.currentIndex);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, live.infoPanel.getVisibility());
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Deportes", text(view, R.id.menuCategory));
        // Back hides the panel; then down and up zap through the category's channels.
        activity.onBackPressed();
        Ui.settle();
        assertEquals(View.GONE, live.infoPanel.getVisibility());
        // Down then up moves forward then back through the category's channels, from the second
        // channel back to the first.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Deportes Dos", text(view, R.id.streamName));
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Deportes Uno", text(view, R.id.streamName));
        activity.onBackPressed();
        Ui.settle();
        assertTrue(content(activity) instanceof TvHomeFragment);

        // Card 5: the activation code, polled at the backend, which does not activate it.
        content(activity).getView().findViewById(R.id.cardView5).performClick();
        Ui.settle();
        View code = content(activity).getView();
        // The code is six uppercase letters or digits and is the same value stored under
        // "activation_code"; the status line lacking the time-left text shows the poll did not
        // activate it.
        assertTrue(text(code, R.id.textView).matches("[A-Z0-9]{6}"));
        assertEquals(text(code, R.id.textView), App.instance.getPrefs().getString("activation_code", ""));
        assertFalse(text(code, R.id.textView3).startsWith("Tiempo restante"));
        activity.onBackPressed();
        Ui.settle();

        // Card 6: the pro screen; its button opens the pro page.
        content(activity).getView().findViewById(R.id.cardView6).performClick();
        Ui.settle();
        View pro = content(activity).getView();
        assertTrue(text(pro, R.id.textView2).contains("https://mediahub.example/pro"));
        pro.findViewById(R.id.button).performClick();
        // The button's intent is captured instead of opening anything, so its action and data can
        // be checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://mediahub.example/pro", page.getDataString());
        activity.onBackPressed();
        Ui.settle();

        // Forced TV mode is turned off from the home screen.
        content(activity).getView().findViewById(R.id.btnDisableModeTV).performClick();
        Ui.settle();
        // The default is true, so the assertion fails if the key is missing rather than set to
        // false.
        assertFalse(App.instance.getPrefs().getBoolean("forceTvMode", true));
    }

    /** A movie row's "view more" cell that focus leaves right after reaching it is back to its size. */
    @Test
    public void viewMoreCellShrinksWhenFocusMovesOnQuickly() throws Exception {
        MainActivity activity = startActivated(true).activity;
        content(activity).getView().findViewById(R.id.cardView2).performClick();
        Ui.settle();
        ArrayList<View> found = new ArrayList<>();
        // The cell is found by its label text, since the code reaches no id for it.
        content(activity).getView().findViewsWithText(found, activity.getString(R.string.view_more), View.FIND_VIEWS_WITH_TEXT);
        View more = found.get(0);
        // Focus reaches the cell and at once moves to the first child of the same row; 300 ms of
        // looper time then lets pending scale work finish, after which the cell must be back at
        // scale 1.
        more.requestFocus();
        ((ViewGroup) more.getParent()).getChildAt(0).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, more.getScaleX(), 0f);
    }

    /** On TV: the live screen's ad countdown stops while the app is left and goes on once it is back. */
    @Test
    public void liveAdCountdownGoesOnAfterLeavingAndComingBack() throws Exception {
        activate(true);
        // The activity is built through a controller instead of AppRun so the test can drive
        // pause, stop and restart itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Ui.settle();
        MainActivity activity = controller.get();
        content(activity).getView().findViewById(R.id.cardView).performClick();
        TvFragmentTest.await(() -> live(activity) != null && live(activity).remainingAdTime > 0);
        TvLiveFragment live = live(activity);
        controller.pause().stop();
        // Read after stop: this is the value the countdown holds while the app is away.
        long left = live.remainingAdTime;
        controller.restart().start().resume();
        // Three seconds after resuming, the countdown must have moved down without reaching zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(left + " " + live.remainingAdTime, live.remainingAdTime > 0 && live.remainingAdTime < left);
    }

    /**
     * Returns null until the live fragment is added, which the await conditions rely on.
     */
    private static TvLiveFragment live(MainActivity activity) {
        return (TvLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("TVFRAG");
    }

    /** Without the preference, a television UI mode alone chooses the TV layout. */
    @Test
    public void televisionUiModeChoosesTvLayout() throws Exception {
        // The UI mode is set before the activity starts and forceTvMode is stored false, so only
        // the mode can choose the TV layout.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        MainActivity activity = startActivated(false).activity;
        assertTrue(Config.isTvMode());
        assertTrue(content(activity) instanceof TvHomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBar).getVisibility());
        // The disable button stays hidden here because no forced mode is on to turn off.
        assertEquals(View.GONE, content(activity).getView().findViewById(R.id.btnDisableModeTV).getVisibility());
    }

    /** The pro e-mail goes to the check only once it is a well-formed address; the stand-in refuses it, so none is stored. */
    @Test
    public void proEmailCheckedOnlyWhenWellFormed() throws Exception {
        MainActivity activity = startActivated(true).activity;
        content(activity).getView().findViewById(R.id.cardView6).performClick();
        Ui.settle();
        ProFragment pro = (ProFragment) content(activity);
        TextView email = ((TextInputLayout) pro.getView().findViewById(R.id.emailLayout)).getEditText();
        String info = text(pro.getView(), R.id.info);
        // Three malformed or empty inputs, then one well-formed address; 1100 ms of looper time
        // after each lets the delayed check run, and pro.email must stay empty until the last.
        for (String typed : new String[]{"buyer@", "", "buyer mail.example", "buyer@mail.example"}) {
            email.setText(typed);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Ui.settle();
            assertEquals(typed, typed.equals("buyer@mail.example") ? typed : "", pro.email);
        }
        // The check refuses the address, so nothing is stored under "pro_email" and the info text
        // is unchanged.
        assertEquals("", App.instance.getPrefs().getString("pro_email", ""));
        assertEquals(info, text(pro.getView(), R.id.info));
    }

    /** A poll reply shows the time left and lifts the ads until then only when it says ok; a refusal or a bad body changes nothing. */
    @Test
    public void activationPollReplies() {
        TextView status = new TextView(RuntimeEnvironment.getApplication());
        status.setText("-");
        // adBlockedUntil is static, so it starts at zero here and is cleared again at the end for
        // later tests.
        AdManager.adBlockedUntil = 0;
        // A reply with ok false and a body that is not JSON; neither may change the status text or
        // the ad block.
        for (String refused : new String[]{"{\"ok\":false,\"time\":7200}", "not found"}) {
            new ResultHandler(null, 21, status).onResponse(new HttpResponse(200, refused, null));
            assertEquals("-", status.getText().toString());
            assertEquals(0, AdManager.adBlockedUntil);
        }
        // Taken before the call, so the block end must fall within 3725000 ms from now plus up to
        // 10 s of slack.
        long now = System.currentTimeMillis();
        new ResultHandler(null, 21, status).onResponse(new HttpResponse(200, "{\"ok\":true,\"time\":3725}", null));
        // 3725 s is 1 h plus 125 s, which is 2 min 5 s; the seconds are dropped, giving "1h 2m".
        assertEquals("Tiempo restante: 1h 2m", status.getText().toString());
        assertTrue(AdManager.adBlockedUntil >= now + 3725000 && AdManager.adBlockedUntil < now + 3735000);
        new ResultHandler(null, 21, status).onResponse(new HttpResponse(200, "{\"ok\":true,\"time\":7200}", null));
        // 7200 s is exactly 2 h, so no minutes part appears.
        assertEquals("Tiempo restante: 2h", status.getText().toString());
        AdManager.adBlockedUntil = 0;
    }
}
