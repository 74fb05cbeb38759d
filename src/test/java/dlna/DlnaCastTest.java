/*
 * Drives DLNA casting end to end against a local DlnaRenderer that answers SSDP and AVTransport
 * and records its state, uri and received actions. The dlna.ssdp system property points discovery
 * at that renderer's port. Each step is followed by polling the recorded values until they match.
 * DlnaController is a static singleton, so every test clears DlnaController.instance and restores
 * dlna.ssdp in finally. The third test puts DlnaHttpServer in front of a local HttpServer to check
 * content types, idle and failing connections, and that the renderer's media is set only once.
 */
package dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.ads.DlnaHttpServer;
import app.media.Stream;
import app.screens.TvFragmentTest;

import live.plpro.AppRun;
import live.plpro.MainActivity;
import live.plpro.R;
import live.plpro.response.ResultHandler;
import live.plpro.services.CastService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DlnaRenderer;

@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {

    /** From the DLNA menu item: the renderer found is chosen, a tapped channel plays on it, disconnect stops it. */
    @Test
    public void menuItemConnectsRendererPlaysChannelAndDisconnects() throws Exception {
        // Port 0 lets the renderer take a free port; the SSDP port it really got is read back
        // through ssdpPort().
        DlnaRenderer tv = DlnaRenderer.start(0, "Sala TV");
        // The previous value is kept so that finally can restore it, or clear the property if it
        // was unset.
        String ssdp = System.getProperty("dlna.ssdp");
        System.setProperty("dlna.ssdp", "127.0.0.1:" + tv.ssdpPort());
        try {
            DlnaController.instance = null;
            // TvFragmentTest serves as a harness here: reset and startMain bring up MainActivity
            // on the live TV screen.
            TvFragmentTest live = new TvFragmentTest();
            live.reset();
            live.startMain();
            MainActivity activity = live.activity;
            Menu menu = shadowOf(activity).getOptionsMenu();
            // The test waits until the DLNA menu item is visible before it selects it.
            await(() -> menu.findItem(R.id.action_dlna).isVisible());

            activity.onOptionsItemSelected(menu.findItem(R.id.action_dlna));
            AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
            // The device list comes from getListView(), or from a search of the dialog's view tree
            // when that returns null.
            ListView list = devices.getListView() != null ? devices.getListView() : findList(devices.getWindow().getDecorView());
            assertEquals("Sala TV", ((DlnaDevice) list.getAdapter().getItem(0)).friendlyName);
            // Tapping the first row picks the renderer; it then reports the controller's
            // welcomeUrl as its uri once it is PLAYING.
            list.performItemClick(null, 0, 0);
            await(() -> tv.state.equals("PLAYING"));
            DlnaController ctrl = DlnaController.getInstance();
            assertEquals(ctrl.welcomeUrl, tv.uri);

            live.awaitHash();
            live.row("Noticias 24").performClick();
            // A tapped channel is sent to the renderer: its uri gains "/1/", and the next assert
            // checks that Play came after the last SetAVTransportURI.
            await(() -> tv.uri.contains("/1/") && tv.state.equals("PLAYING"));
            assertTrue(tv.actions.toString(), tv.actions.lastIndexOf("Play") > tv.actions.lastIndexOf("SetAVTransportURI"));

            activity.onOptionsItemSelected(menu.findItem(R.id.action_dlna));
            // While connected, the menu item shows a dialog whose positive button disconnects,
            // after which the renderer has received Stop and is left with an empty uri.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> tv.actions.contains("Stop") && tv.uri.isEmpty());
            assertEquals("NO_MEDIA_PRESENT", tv.state);
        } finally {
            tv.stop();
            if (ssdp == null) System.clearProperty("dlna.ssdp"); else System.setProperty("dlna.ssdp", ssdp);
            DlnaController.instance = null;
        }
    }

    /** A search whose packet cannot be sent still lets go of the Wi-Fi multicast lock. */
    @Test
    public void failedSearchReleasesTheMulticastLock() throws Exception {
        String ssdp = System.getProperty("dlna.ssdp");
        // Port 0 on loopback cannot be a destination, so the search packet fails to send.
        System.setProperty("dlna.ssdp", "127.0.0.1:0");
        try {
            // run() is called on the test thread, so the lock count below is read right after the
            // search has returned.
            new DlnaTask(DlnaController.getInstance(), 3).run();
            WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
            // Zero active locks shows that the multicast lock taken for the search was released
            // even though the search failed.
            assertEquals(0, shadowOf(wifi).getActiveLockCount());
        } finally {
            if (ssdp == null) System.clearProperty("dlna.ssdp"); else System.setProperty("dlna.ssdp", ssdp);
            DlnaController.instance = null;
        }
    }

    /**
     * The proxy for ranked links, started while its first port is taken: a DASH manifest, a segment
     * sent without a type and a file over 2 GB go through; an idle client and an upstream that
     * answers 404 are let go; once stopped, it has set the renderer's media only once.
     */
    @Test
    public void proxyServesMediaAndLetsGoOfConnections() throws Exception {
        // The upstream sets a type only for .mpd and .mp4 paths; .mp4 declares 3,000,000,000
        // bytes, which is more than Integer.MAX_VALUE, while every response writes a single byte.
        HttpServer up = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        up.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            if (p.endsWith(".mpd")) ex.getResponseHeaders().set("Content-Type", "application/dash+xml");
            if (p.endsWith(".mp4")) ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, p.endsWith(".mp4") ? 3_000_000_000L : 1);
            ex.getResponseBody().write('x');
            ex.close();
        });
        up.start();
        String base = "http://127.0.0.1:" + up.getAddress().getPort() + "/";
        DlnaRenderer tv = DlnaRenderer.start(0, "Sala TV");
        DlnaController ctrl = DlnaController.getInstance();
        // The control URL is the renderer's location with description.xml replaced by
        // AVTransport/control.
        ctrl.device = new DlnaDevice("Sala TV", "", tv.location().replace("description.xml", "AVTransport/control"), tv.location(), tv.uuid);
        ctrl.media = new Stream();
        ctrl.media.name = "Canal";
        ctrl.media.setUrl(base + "playlist.m3u8");
        // CastService.castSession is static, so the finally block sets it back to null.
        CastService.castSession = new ResultHandler(ctrl, 23, ctrl.media);
        DlnaHttpServer proxy = new DlnaHttpServer();
        // Holding proxy.port makes the proxy start while its first port is taken; refusing is a
        // socket on a free port that later acts as an upstream answering 404.
        try (ServerSocket taken = new ServerSocket(proxy.port); ServerSocket refusing = new ServerSocket(0)) {
            // startServer blocks, so it runs on its own thread; the test waits until serverSocket
            // exists and the renderer has received SetAVTransportURI.
            Thread serving = new Thread(() -> proxy.startServer(null));
            serving.start();
            await(() -> proxy.serverSocket != null && tv.actions.contains("SetAVTransportURI"));
            // Each case pairs a path with the expected Content-Type; the upstream sends no type
            // for s.ts, so video/mp2t has to come from the proxy.
            for (String[] c : new String[][]{{"a.mpd", "application/dash+xml"}, {"s.ts", "video/mp2t"}, {"m.mp4", "video/mp4"}}) {
                HttpURLConnection conn = viaProxy(proxy, base + c[0]);
                assertEquals(c[0], 200, conn.getResponseCode());
                assertEquals(c[0], c[1], conn.getContentType());
                conn.disconnect();
            }
            // A client that connects and shuts its output without sending a request must read end
            // of stream (-1) within 3 seconds, which shows the proxy closed it.
            try (Socket idle = new Socket("127.0.0.1", proxy.port)) {
                idle.shutdownOutput();
                idle.setSoTimeout(3000);
                assertEquals(-1, idle.getInputStream().read());
            }
            int[] upstreamEnd = {0};
            // The upstream reads the request headers up to the blank line, answers 404 with a
            // 4-byte body, then waits up to 3 s; -1 means the proxy closed the upstream
            // connection, and -2 records an IOException such as the timeout.
            Thread upstream = new Thread(() -> {
                try (Socket s = refusing.accept()) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!r.readLine().isEmpty()) ;
                    s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 4\r\n\r\ngone".getBytes(StandardCharsets.UTF_8));
                    s.setSoTimeout(3000);
                    upstreamEnd[0] = r.read();
                } catch (IOException e) {
                    upstreamEnd[0] = -2;
                }
            });
            upstream.start();
            assertEquals(404, viaProxy(proxy, "http://127.0.0.1:" + refusing.getLocalPort() + "/gone.ts").getResponseCode());
            upstream.join();
            assertEquals("upstream connection closed", -1, upstreamEnd[0]);

            // Clearing running and closing the socket stops the accept loop; the join and the 2 s
            // settle let any late renderer actions arrive before they are counted.
            proxy.running = false;
            proxy.serverSocket.close();
            serving.join(3000);
            AppRun.settle(2000);
            // Exactly one SetAVTransportURI over the whole run, including after the proxy stopped.
            assertEquals(tv.actions.toString(), 1, Collections.frequency(tv.actions, "SetAVTransportURI"));
        } finally {
            // The cast may have started refreshTimer; it is cancelled so that it does not keep
            // running after the test.
            if (ctrl.refreshTimer != null) ctrl.refreshTimer.cancel();
            CastService.castSession = null;
            DlnaController.instance = null;
            tv.stop();
            up.stop(0);
        }
    }

    private static HttpURLConnection viaProxy(DlnaHttpServer proxy, String url) throws IOException {
        // The whole upstream URL, URL-encoded, becomes the single path segment after the proxy's
        // host and port.
        return (HttpURLConnection) new URL("http://127.0.0.1:" + proxy.port + "/" + URLEncoder.encode(url, "UTF-8")).openConnection();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none.
     */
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

    /**
     * Waits through TvFragmentTest.await and then asserts the condition, so a timeout fails here
     * instead of letting the test carry on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TvFragmentTest.await(done);
        assertTrue(done.getAsBoolean());
    }
}
