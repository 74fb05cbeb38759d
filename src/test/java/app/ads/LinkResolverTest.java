/*
 * Runs LinkResolver end to end against the app's started backend: each test builds a resolver for
 * a page URL and collects what its callback delivers through a small blocking queue, idling the
 * main looper meanwhile so callbacks posted there run. The assertions cover a packed player page,
 * a host scraped by a recipe, a direct file, HLS playlist URL resolution and the report sent for a
 * failing page.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.plpro.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {
    /**
     * ArrayBlockingQueue accepts answers from any thread; with room for 4, a fifth add while none
     * is polled throws IllegalStateException.
     */
    private final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<>(4);

    /** Behind the gate the handshake (app/s2) hands the resolver its recipe hosts. */
    @Before
    public void start() throws Exception {
        // The flag is committed before AppRun.start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("ok", true).commit();
        AppRun.start();
    }

    /** The sources and headers a page resolves to, or null when none arrive within the bound. */
    private Object[] resolve(String page, long millis) throws InterruptedException {
        new LinkResolver(page, (sources, headers) -> answers.add(new Object[]{sources, headers}));
        long end = System.currentTimeMillis() + millis;
        Object[] got = null;
        // Each round runs what the main looper has queued, then waits up to 100 ms for an answer;
        // the loop ends at the first answer, or once millis have passed with null returned.
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            got = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    private static List<String> urls(Object[] answer) {
        List<String> out = new ArrayList<>();
        // A source without a label prints as its URL and one trailing space, as the expected
        // strings below show.
        for (Object s : (List<?>) answer[0]) out.add(((VideoSource) s).url + " " + ((VideoSource) s).label);
        return out;
    }

    /**
     * A packed player page gives its HLS variants, a recipe host is scraped as app/scraper says, another host passes through;
     * a playlist's entries resolve against its directory, or its host (and port) for a path from the root.
     */
    @Test
    public void hostPagesResolveToPlayableUrls() throws Exception {
        assertEquals(List.of("https://filemoon.sx/hls/m101/360/index.m3u8 640x360", "https://filemoon.sx/hls/m101/720/index.m3u8 1280x720"),
                urls(resolve("https://filemoon.sx/e/m101", 20000)));
        // The recipe host's answer also carries headers; its Referer is the host root.
        Object[] recipe = resolve("https://vidhost.example/e/m102", 20000);
        assertEquals(List.of("https://vidhost.example/hls/m102/index.m3u8 "), urls(recipe));
        assertEquals("https://vidhost.example/", ((Map<?, ?>) recipe[1]).get("Referer"));
        assertEquals(List.of("https://streams.example/videos/a.mp4 "), urls(resolve("https://streams.example/videos/a.mp4", 2000)));
        List<VideoSource> variants = new ArrayList<>();
        // Called directly on a master playlist served from port 8443: "/hls/m1/360/..." starts at
        // the root, so it takes only scheme, host and port, while "720/index.m3u8" is appended to
        // the master's directory "/hls/m1/".
        new LinkResolver("https://streams.example/videos/a.mp4", (sources, headers) -> { }).parseHlsPlaylist("https://cdn.example:8443/hls/m1/master.m3u8",
                "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=640x360\n/hls/m1/360/index.m3u8\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\n720/index.m3u8\n", variants);
        assertEquals(List.of("https://cdn.example:8443/hls/m1/360/index.m3u8 640x360", "https://cdn.example:8443/hls/m1/720/index.m3u8 1280x720"),
                urls(new Object[]{variants}));
    }

    /** A host page answering non-200 is reported (report/link with the page, query and all, and the code) and resolves to nothing. */
    @Test
    public void failingHostPageIsReported() throws Exception {
        // The report keeps the query: the page's "?", "=" and "&" arrive percent-encoded as %3F,
        // %3D and %26.
        assertNull(resolve("https://filemoon.sx/x/gone?from=list&id=7", 3000));
        assertTrue(Backend.reports.toString(),
                Backend.reports.contains("report/link url=https%3A%2F%2Ffilemoon.sx%2Fx%2Fgone%3Ffrom%3Dlist%26id%3D7&error=404"));
    }
}
