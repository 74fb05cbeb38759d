package dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.Stream;

import java.util.List;
import java.util.function.BooleanSupplier;

import live.plpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.DlnaRenderer;

@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {

    /** M-SEARCH finds the renderer, connect plays the welcome stream, a channel follows, disconnect stops. */
    @Test
    public void discoversConnectsPlaysAndDisconnects() throws Exception {
        DlnaRenderer tv = DlnaRenderer.start(0, "Sala TV");
        String ssdp = System.getProperty("dlna.ssdp");
        System.setProperty("dlna.ssdp", "127.0.0.1:" + tv.ssdpPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            DlnaController.instance = null;
            DlnaController ctrl = DlnaController.getInstance();
            ctrl.layout = new ConstraintLayout(activity);
            for (int id : new int[]{R.id.title, R.id.subtitle}) {
                TextView text = new TextView(activity);
                text.setId(id);
                ctrl.layout.addView(text);
            }

            new DlnaTask(ctrl, 3).run();
            await(() -> ctrl.devices.size() == 1);
            assertEquals("Sala TV", ctrl.devices.get(0).friendlyName);

            ctrl.connect(0);
            // The poll reads the renderer's state back.
            await(() -> ctrl.state == PlaybackState.PLAYING);
            assertEquals(ctrl.welcomeUrl, tv.uri);
            assertEquals("Reproduciendo PLPro", ((TextView) ctrl.layout.findViewById(R.id.title)).getText().toString());

            Stream channel = new Stream();
            channel.name = "Canal 1";
            channel.setUrl("http://streams.example/live/1.m3u8");
            ctrl.loadMedia(channel);
            await(() -> tv.uri.equals("http://streams.example/live/1.m3u8") && tv.state.equals("PLAYING"));
            List<String> actions = tv.actions;
            assertTrue(actions.toString(), actions.lastIndexOf("Play") > actions.lastIndexOf("SetAVTransportURI"));

            ctrl.disconnect();
            await(() -> tv.actions.contains("Stop") && tv.uri.isEmpty());
            assertEquals("NO_MEDIA_PRESENT", tv.state);
        } finally {
            tv.stop();
            if (ssdp == null) System.clearProperty("dlna.ssdp"); else System.setProperty("dlna.ssdp", ssdp);
            DlnaController.instance = null;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
