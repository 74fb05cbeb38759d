/*
 * Builds a full URL from a path and query parameters, opens an HttpURLConnection, and turns the
 * status, the decoded body and the headers into an HttpResponse. Callers set the public fields
 * (params, headers, timeout, retries, cache, includeHeader) before send(), because fetch() reads
 * them only when it runs. Each instance is a one-shot Runnable run on a shared daemon pool, and a
 * map shared by the whole process holds cached answers keyed by URL and body. A connection failure
 * is retried and then ends in an empty response with code 0 rather than an exception.
 */
package kc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import app.ads.StartupHelper;
import e6.HttpResponse;

/**
 * The app's HTTP client. A path without a scheme is an API path under StartupHelper.baseUrl;
 * params go into the query string; a non-empty body is POSTed as a form. send() and execute()
 * run the request on a worker thread and hand the answer to the listener there (callers post to
 * the main looper themselves). With cache set, a 200 answer is kept for the process and reused.
 */
public class HttpRequest implements Runnable {
    /**
     * A cached pool reuses idle threads and creates new ones as needed, so requests never wait in
     * a queue. Daemon threads keep pending requests from holding the process open.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread worker = new Thread(task, "http");
        worker.setDaemon(true);
        return worker;
    });
    /**
     * Shared by every instance and never cleared, so a cached answer lasts until the process ends.
     * It is a concurrent map because several workers can write to it at once.
     */
    private static final Map<String, HttpResponse> CACHED = new ConcurrentHashMap<>();

    public final String url;
    public final ResponseListener listener;
    public final String body;
    /**
     * Read only when fetch() runs, so entries must be added before send(). The HashMap's iteration
     * order decides the order of the query parameters.
     */
    public HashMap<String, String> params = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();
    /** Connect and read timeout, in seconds. */
    public int timeout = 15;
    /** Further tries after a failed connection. */
    public int retries = 0;
    public boolean cache;
    /** Keeps redirects unfollowed, so their headers (Location) reach the listener. */
    public boolean includeHeader;
    /** The caller's request kind; the verb itself follows from the body (GET or POST). */
    public int method;

    public HttpRequest(String url, ResponseListener listener) {
        this(url, listener, null);
    }

    public HttpRequest(String url, ResponseListener listener, String body) {
        this.url = url;
        this.listener = listener;
        this.body = body;
    }

    public void send() {
        WORKERS.execute(this);
    }

    public void execute() {
        send();
    }

    @Override
    public void run() {
        // fetch() turns I/O failures into a code-0 response, so a set listener is always called,
        // even when nothing was received.
        HttpResponse response = fetch();
        if (listener != null) listener.onResponse(response);
    }

    /** Runs the request on the calling thread. */
    public HttpResponse fetch() {
        StringBuilder target = new StringBuilder(url.contains("://") ? url : StartupHelper.baseUrl + url);
        for (Map.Entry<String, String> p : params.entrySet()) {
            // The first parameter opens the query with '?', and later ones use '&', as does a
            // first one added to a path that already has a query. Keys and values are
            // form-encoded. Example: path "x?a=1" plus {b: 2} becomes "x?a=1&b=2".
            target.append(target.indexOf("?") < 0 ? '?' : '&').append(encode(p.getKey())).append('=').append(encode(p.getValue()));
        }
        // The key joins the final URL and the body with a newline. A null body adds the text
        // "null", so two GETs share a key only when their URLs are equal.
        String key = target + "\n" + body;
        if (cache && CACHED.containsKey(key)) return CACHED.get(key);
        // With retries = 0 there is one attempt; with retries = 2 there are three. Only an
        // IOException leads to another try, and tries follow each other with no pause.
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                HttpResponse response = open(target.toString());
                // Only status 200 is stored, so errors and unfollowed redirects are fetched again
                // next time.
                if (cache && response.code == 200) CACHED.put(key, response);
                return response;
            } catch (IOException ignored) {
            }
        }
        // Reached only when every attempt threw. Code 0 with an empty body and no headers tells
        // the listener that no answer arrived.
        return new HttpResponse(0, "", new HashMap<>());
    }

    private HttpResponse open(String target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Seconds become milliseconds: timeout 15 gives 15000 ms, both for connecting and for each
        // read.
        connection.setConnectTimeout(timeout * 1000);
        connection.setReadTimeout(timeout * 1000);
        connection.setInstanceFollowRedirects(!includeHeader);
        for (Map.Entry<String, String> h : headers.entrySet()) connection.setRequestProperty(h.getKey(), h.getValue());
        try {
            if (body != null && !body.isEmpty()) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // A Content-Type the caller already put in headers is kept; the form type is added
                // only when none was set.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Status 400 and above carries its body on the error stream. getErrorStream can return
            // null, and then the body stays empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // Decompresses only when the server labels the body gzip.
            if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) in = new GZIPInputStream(in);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    // Copies until read returns -1 at the end of the stream.
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            Map<String, List<String>> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection stores the status line under a null key. Skipping it leaves
                // only named headers in the map.
                if (h.getKey() != null) responseHeaders.put(h.getKey(), h.getValue());
            }
            // The body is decoded as UTF-8, whatever charset the server declared.
            return new HttpResponse(code, bytes.toString("UTF-8"), responseHeaders);
        } finally {
            // Runs in finally, so the connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }

    /**
     * Form-encodes one parameter, and a null key or value becomes an empty string. The catch
     * cannot run in practice, because UTF-8 is always supported.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
