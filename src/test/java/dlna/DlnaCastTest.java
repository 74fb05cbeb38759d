package dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import app.screens.TvFragmentTest;

import live.plpro.MainActivity;
import live.plpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DlnaRenderer;

@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {

    /** From the DLNA menu item: the renderer found is chosen, a tapped channel plays on it, disconnect stops it. */
    @Test
    public void menuItemConnectsRendererPlaysChannelAndDisconnects() throws Exception {
        DlnaRenderer tv = DlnaRenderer.start(0, "Sala TV");
        String ssdp = System.getProperty("dlna.ssdp");
        System.setProperty("dlna.ssdp", "127.0.0.1:" + tv.ssdpPort());
        try {
            DlnaController.instance = null;
            TvFragmentTest live = new TvFragmentTest();
            live.reset();
            live.startMain();
            MainActivity activity = live.activity;
            Menu menu = shadowOf(activity).getOptionsMenu();
            await(() -> menu.findItem(R.id.action_dlna).isVisible());

            activity.onOptionsItemSelected(menu.findItem(R.id.action_dlna));
            AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
            ListView list = devices.getListView() != null ? devices.getListView() : findList(devices.getWindow().getDecorView());
            assertEquals("Sala TV", ((DlnaDevice) list.getAdapter().getItem(0)).friendlyName);
            list.performItemClick(null, 0, 0);
            await(() -> tv.state.equals("PLAYING"));
            DlnaController ctrl = DlnaController.getInstance();
            assertEquals(ctrl.welcomeUrl, tv.uri);

            live.awaitHash();
            live.row("Noticias 24").performClick();
            await(() -> tv.uri.contains("/1/") && tv.state.equals("PLAYING"));
            assertTrue(tv.actions.toString(), tv.actions.lastIndexOf("Play") > tv.actions.lastIndexOf("SetAVTransportURI"));

            activity.onOptionsItemSelected(menu.findItem(R.id.action_dlna));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> tv.actions.contains("Stop") && tv.uri.isEmpty());
            assertEquals("NO_MEDIA_PRESENT", tv.state);
        } finally {
            tv.stop();
            if (ssdp == null) System.clearProperty("dlna.ssdp"); else System.setProperty("dlna.ssdp", ssdp);
            DlnaController.instance = null;
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        TvFragmentTest.await(done);
        assertTrue(done.getAsBoolean());
    }
}
