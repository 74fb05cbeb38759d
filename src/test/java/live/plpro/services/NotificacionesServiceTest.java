/*
 * Checks how push messages are handled: a message built like one from the push host is sent to the
 * service, the notification it posts is read from the NotificationManager, and tapping it starts
 * the main screen through AppRun with the intent the notification carries. The msg_N extras, the
 * dialog extras and the theme extra each lead to their own screen, dialog or stored value.
 * Data-only messages and a switched-off setting post nothing. The service field lets one test run
 * the same steps against the older service class.
 */
package live.plpro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;

import com.google.android.gms.internal.measurement.AppState;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.MovieActivity;
import live.plpro.PlayerActivity;
import live.plpro.SerieActivity;

/** A push message becomes a notification; tapping it starts the main screen, which acts on its extras. */
@RunWith(RobolectricTestRunner.class)
public class NotificacionesServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Not final, because the last test points it at the older service before pushing.
     */
    private Class<? extends FirebaseMessagingService> service = NotificacionesService.class;

    @Before
    public void fresh() {
        // These statics would otherwise carry a notification type or a visible player from an
        // earlier test.
        MainActivity.notificationType = 0;
        PlayerActivity.visible = false;
        // The user's switch in the settings, and the built-in list behind its gate.
        prefs.edit().putBoolean("notificaciones_general", true).putBoolean("ok", true).putBoolean("listaPrincipal", true).commit();
    }

    /** Delivers a push as the push host does; pairs are "key", "value", ... */
    private void push(String title, String... pairs) {
        // Every push carries a sender in "from". The title and body extras are what make it a
        // message that is shown rather than data-only.
        Intent in = new Intent(FirebaseMessagingService.ACTION).putExtra("from", "1234");
        // With a null title neither title nor body is added, which gives a data-only message.
        if (title != null) in.putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", "Ahora en vivo");
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) in.putExtra(pairs[i], pairs[i + 1]);
        // create followed by startCommand delivers the intent the way the system starts the
        // service.
        Robolectric.buildService(service, in).create().startCommand(0, 1);
    }

    /** Taps the notification: the intent it carries starts the main screen. */
    private AppRun tap() throws Exception {
        // Always takes the notification with id 0. The older-service test shows that a later push
        // replaces it, so the latest message is the one that opens.
        Notification n = shadowOf(notifications).getNotification(0);
        // The saved intent is the one inside the PendingIntent, so the main screen starts exactly
        // as a tap would start it.
        return AppRun.start(shadowOf(n.contentIntent).getSavedIntent());
    }

    /**
     * Returns the class of the next started activity, or null when nothing was started.
     */
    private static String next(AppRun run) {
        Intent i = shadowOf(run.activity).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void pushOpensTheMovieItNames() throws Exception {
        // msg_2 with an id opens MovieActivity. msg_1 opens PlayerActivity and msg_3 opens
        // SerieActivity, as the next test checks.
        push("Estreno", "msg_2", "101");
        Notification n = shadowOf(notifications).getNotification(0);
        assertEquals("Estreno", shadowOf(n).getContentTitle().toString());
        assertEquals("Ahora en vivo", shadowOf(n).getContentText().toString());
        AppRun run = tap();
        Intent movie = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), movie.getComponent().getClassName());
    }

    @Test
    public void channelAndSeriesExtrasOpenTheirScreens() throws Exception {
        push("En vivo", "msg_1", "21");
        // Each tap starts a new main screen through AppRun, so the second push is read from a
        // fresh run.
        assertEquals(PlayerActivity.class.getName(), next(tap()));
        push("Nueva temporada", "msg_3", "201");
        assertEquals(SerieActivity.class.getName(), next(tap()));
    }

    @Test
    public void messageDialogHasItsButtonsAndTheHelpPromptOffersTheAd() throws Exception {
        // msg_4 shows a dialog whose title, message, and up to two buttons with their addresses
        // come from the extras.
        push("Aviso", "msg_4", "1", "title", "Mantenimiento", "msg", "<b>Hoy</b> a las 22", "btn", "Ver", "url", "https://t.me/plpro",
                "btn2", "Cerrar", "url2", "https://www.facebook.com/plpro");
        AppRun run = tap();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mantenimiento", shadowOf(d).getTitle().toString());
        // The message is parsed as HTML, so the bold tags go and only their text stays.
        assertEquals("Hoy a las 22", shadowOf(d).getMessage().toString());
        assertEquals("Ver", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cerrar", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button opens url2, which the assert reads as the data of the next started
        // intent, and then the dialog closes.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://www.facebook.com/plpro", shadowOf(run.activity).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());
        // msg_5 shows the help prompt, and its positive button closes it.
        push("Ayuda", "msg_5", "1");
        tap();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ayudanos", shadowOf(help).getTitle().toString());
        assertEquals("Quiero Ayudar", help.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
    }

    @Test
    public void themeExtraIsStored() throws Exception {
        // The "tema" extra is stored as the theme, and the main screen started by the tap already
        // has that theme's primary colour.
        push("Nuevo tema", "tema", "Morado");
        AppRun run = tap();
        assertEquals("Morado", prefs.getString("tema", null));
        assertEquals(AppState.colorPrimary(new ContextThemeWrapper(app, live.plpro.R.style.Morado)), AppState.colorPrimary(run.activity));
    }

    @Test
    public void nothingIsShownWhenSwitchedOffOrForADataOnlyMessage() {
        // Data-only: no title, so nothing is posted.
        push(null, "msg_2", "101");
        assertNull(shadowOf(notifications).getNotification(0));
        // With the user's switch off, even a message with a title posts nothing.
        prefs.edit().putBoolean("notificaciones_general", false).commit();
        push("Estreno", "msg_2", "101");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** The older push service: a data-only message is dropped, and a shown one has its channel and opens the latest message. */
    @Test
    public void olderServiceDropsDataOnlyAndShowsTheLatestMessageOnItsChannel() throws Exception {
        // The older service lives in live.plpro rather than services, and it posts to a
        // notification channel that must exist.
        service = live.plpro.NotificacionesService.class;
        push(null, "msg_2", "101");
        assertNull(shadowOf(notifications).getNotification(0));
        push("En vivo", "msg_1", "21");
        push("Estreno", "msg_2", "101");
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(0).getChannelId()));
        assertEquals(MovieActivity.class.getName(), next(tap()));
    }
}
