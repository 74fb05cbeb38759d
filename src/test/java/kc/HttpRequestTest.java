/*
 * Sends HttpRequest objects to the Backend, which is started once for the class. Each response is
 * collected through a one-slot queue that the request's listener fills. StartupHelper.isOffline
 * runs before every test because it sets the base URL that relative paths resolve against. The
 * tests cover a relative GET with params, a posted form body, an error status and an unreachable
 * host.
 */
package kc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.StartupHelper;
import e6.HttpResponse;
import standin.Backend;

/** The client against the stand-in backend, with the base URL the app sets at start. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Capacity 1 is enough because each test waits for one answer before it sends the next
     * request.
     */
    private final BlockingQueue<HttpResponse> answers = new ArrayBlockingQueue<>(1);

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void baseUrl() {
        StartupHelper.isOffline(RuntimeEnvironment.getApplication());
    }

    private HttpResponse run(HttpRequest request) throws InterruptedException {
        request.send();
        // Waits up to 20 seconds; a null result means the listener was never called.
        HttpResponse response = answers.poll(20, TimeUnit.SECONDS);
        assertTrue("no answer", response != null);
        return response;
    }

    @Test
    public void relativePathIsAnApiPathUnderTheBaseUrlWithParamsInTheQuery() throws Exception {
        HttpRequest request = new HttpRequest("app/s2", answers::add);
        request.params.put("device", "abc 1");
        HttpResponse response = run(request);
        assertEquals(200, response.code);
        JSONObject config = new JSONObject((String) response.body);
        // The backend names the guest after the device param, so the space in "abc 1" has to
        // survive encoding into the query.
        assertEquals("guest-abc 1", config.getString("auth"));
        assertFalse(config.getBoolean("pro"));
    }

    @Test
    public void formBodyIsPosted() throws Exception {
        // The third constructor argument is a form body; the backend records the path and body
        // together, and the assert looks for exactly that entry.
        HttpResponse response = run(new HttpRequest("report/link", answers::add, "url=https%3A%2F%2Fvidoza.net%2Fe%2Fm1&error=404"));
        assertEquals(200, response.statusCode);
        assertTrue(Backend.reports.contains("report/link url=https%3A%2F%2Fvidoza.net%2Fe%2Fm1&error=404"));
    }

    @Test
    public void errorStatusAndNoConnectionReachTheListener() throws Exception {
        // A full URL is used as given; a 404 still reaches the listener, with both code and
        // statusCode set to 404.
        HttpResponse missing = run(new HttpRequest("https://v3.mediahub.example/movies/999", answers::add));
        assertEquals(404, missing.code);
        assertEquals(404, missing.statusCode);
        // Port 1 refuses connections; after 2 retries the listener gets code 0 and an empty body.
        HttpRequest refused = new HttpRequest("https://127.0.0.1:1/", answers::add);
        refused.retries = 2;
        HttpResponse none = run(refused);
        assertEquals(0, none.code);
        assertEquals("", none.body);
    }
}
