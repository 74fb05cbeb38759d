/*
 * Checks the update flow: a version code above 21 in the start answer offers an update dialog, and
 * accepting it queues an APK download through DownloadManager. A progress dialog follows the
 * download and, when it finishes, the install screen is started on a content URI for the
 * downloaded file. The download service is played by hand through ShadowDownloadManager: sizes,
 * bytes so far and status are set on the request, and the test waits for the app's poller to
 * report them. Dialogs are found by title through shown, and the answers are either served by
 * Backend or fed straight into ResultHandler.
 */
package ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.UpdateActivity;
import live.plpro.response.ResultHandler;

import app.ads.LoadListener;
import app.screens.TvFragmentTest;
import e6.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogServiceTest {
    /**
     * The address the download request must use when the answer names no URL.
     */
    static final String APK = "https://updates.example/Release_22.apk";

    /**
     * Returns the first dialog still showing with that exact title, or null. String.valueOf turns
     * a missing title into the text "null", so such a dialog never matches.
     */
    private static Dialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()))) return d;
        }
        return null;
    }

    /** app/s2 names version 22 and no URL: the update dialog, the APK download from the default address with its progress, then the install screen on the downloaded file. */
    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        // The backend's catalogue, with the next version published.
        Path dir = Files.createTempDirectory("standin");
        // The catalogue is copied into a temp directory with version 22 published. The p12 file is
        // copied next to it, so Backend finds both there.
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")), "UTF-8"));
        catalogue.getJSONObject("config").put("version", new JSONArray("[22, \"3.6.0\", false]"));
        Files.createDirectories(dir.resolve("stubs"));
        Files.write(dir.resolve("stubs/catalogue.json"), catalogue.toString().getBytes("UTF-8"));
        Files.createDirectories(dir.resolve("target"));
        Files.copy(Paths.get("target/standin.p12"), dir.resolve("target/standin.p12"));
        // Backend is stopped before the directory property changes. The finally block stops it
        // again and clears the property, so later tests don't serve this catalogue.
        Backend.stop();
        System.setProperty("standin.dir", dir.toString());
        try {
            TvFragmentTest live = new TvFragmentTest();
            live.reset();
            live.startMain();
            MainActivity main = live.activity;
            AlertDialog offer = (AlertDialog) shown("ACTUALIZACION 3.6.0");
            assertNotNull(ShadowDialog.getShownDialogs().toString(), offer);
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            TvFragmentTest.await(() -> downloads.getRequestCount() > 0);
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = null;
            // The request's id is not known, so ids 0 to 4 are tried until one returns a request.
            for (long id = 0; request == null && id < 5; id++) request = downloads.getRequest(id);
            ShadowDownloadManager.ShadowRequest download = shadowOf(request);
            assertEquals(APK, download.getUri().toString());
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            // The system's download service fetches the request's URI into its destination, reporting its progress,
            // then the finished file.
            byte[] served;
            // The bytes are fetched from the request's own URI, so the file that is installed is
            // the one served at that address.
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                served = in.readAllBytes();
            }
            download.setTotalSize(served.length);
            // Reports a quarter of the bytes as RUNNING. For example, with 1000 bytes served, 250
            // so far gives 100 * 250 / 1000 = 25, using integer division as the expected value
            // does.
            download.setBytesSoFar(served.length / 4);
            download.setStatus(DownloadManager.STATUS_RUNNING);
            TvFragmentTest.await(() -> progress.getProgress() > 0);
            assertEquals(100 * (served.length / 4) / served.length, progress.getProgress());
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            // The file is written to the request's destination before SUCCESSFUL is reported, so
            // it exists when the app opens it.
            Files.write(file.toPath(), served);
            download.setBytesSoFar(served.length);
            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            TvFragmentTest.await(() -> !progress.isShowing());
            assertFalse(progress.isShowing());
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install points at a content URI from the app's provider, and reading it back
            // must give exactly the served bytes.
            assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://live.plpro.provider/"));
            try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(served, in.readAllBytes());
            }
            // A started download also sets "updateInit" in the app's preferences.
            assertTrue(App.instance.getPrefs().getBoolean("updateInit", false));
        } finally {
            Backend.stop();
            System.clearProperty("standin.dir");
        }
    }

    /** A download cancelled from its notification ends the polling: the update's progress closes, and the older update screen's poller stops too. */
    @Test
    public void cancelledDownloadEndsThePolling() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // Skips Backend: a version-22 answer goes straight into ResultHandler, whose listener does
        // nothing.
        String body = new JSONObject().put("version", new JSONArray("[22, \"3.6.0\", false]")).toString();
        new ResultHandler(new LoadListener() {
            @Override public void onSuccess() { }
            @Override public void onError(int code) { }
        }, 26, "").onResponse(new HttpResponse(200, body, null));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) shown("ACTUALIZACION 3.6.0")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The older UpdateActivity offers its own update titled 3.0.6, which gives two downloads
        // in all.
        UpdateActivity older = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        ((AlertDialog) shown("ACTUALIZACION 3.0.6")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) older.getSystemService(Context.DOWNLOAD_SERVICE);
        TvFragmentTest.await(() -> shadowOf(downloads).getRequestCount() == 2);
        Dialog progress = shown(older.getString(live.plpro.R.string.update));
        assertTrue(progress instanceof ProgressDialog);
        // Removing ids 0 to 9 cancels both downloads whatever ids they got.
        for (long id = 0; id < 10; id++) downloads.remove(id);
        // Both must happen: the progress dialog closes, and no thread is still inside a poller.
        TvFragmentTest.await(() -> !progress.isShowing() && !polling());
        assertFalse(progress.isShowing());
        assertFalse(polling());
    }

    /**
     * Scans the stack of every live thread for a frame whose class name ends in
     * DownloadProgressPoller, which finds a poller thread even though the test holds no reference
     * to it.
     */
    private static boolean polling() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) if (frame.getClassName().endsWith(".DownloadProgressPoller")) return true;
        }
        return false;
    }

    /** Only a code above 21 offers the update; a mandatory one stops the start before anything is stored. */
    @Test
    public void versionComparisonAndMandatoryUpdate() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        StringBuilder calls = new StringBuilder();
        LoadListener start = new LoadListener() {
            @Override public void onSuccess() { calls.append("ok "); }
            @Override public void onError(int code) { calls.append(code).append(' '); }
        };
        String[] versions = {"[21, \"3.5.1\", false]", "[22, \"3.6.0\", false]", "[23, \"3.7.0\", true]"};
        for (String version : versions) {
            App.instance.getPrefs().edit().remove("imdb").commit();
            // charAt(2) is the last digit of the code, so the answers store imdb as tt1, tt2 and
            // tt3 in turn.
            String body = new JSONObject().put("imdb", "tt" + version.charAt(2)).put("version", new JSONArray(version)).toString();
            new ResultHandler(start, 26, "").onResponse(new HttpResponse(200, body, null));
            shadowOf(Looper.getMainLooper()).idle();
            calls.append(App.instance.getPrefs().getString("imdb", "-")).append(' ');
        }
        new ResultHandler(start, 26, "").onResponse(new HttpResponse(500, "", null));
        new ResultHandler(start, 26, "").onResponse(new HttpResponse(200, "<html>", null));
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: 21 gives ok and stores tt1 with no dialog, 22 gives ok, stores tt2 and offers the
        // update, and the mandatory 23 calls neither callback and stores nothing ("-"). HTTP 500
        // then reports 1001, and a body that is not JSON reports 1002.
        assertEquals("ok tt1 ok tt2 - 1001 1002 ", calls.toString());
        assertEquals(null, shown("ACTUALIZACION 3.5.1"));
        assertNotNull(shown("ACTUALIZACION 3.6.0"));
        assertNotNull(shown("ACTUALIZACION 3.7.0"));
    }
}
