/*
 * Loads one target URL in a WebView but fetches that document itself with custom headers, and
 * answers every other request of the page with an empty body. Once the target page finishes, it
 * reads the rendered html element through JavaScript and hands it to HtmlCaptureCallback. The
 * result reaches the caller only through the HtmlCallback.
 */
package app.ads;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class InterceptingWebViewClient extends WebViewClient {
    public final Map requestHeaders;
    public final String targetUrl;
    public final String referer;
    public final HtmlCallback callback;

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only a page whose final URL equals targetUrl exactly is captured.
        if (url.equals(targetUrl)) {
            String jsScript = "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();";
            view.evaluateJavascript(jsScript, new HtmlCaptureCallback(callback, view));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The defaults below are written into the map given to the constructor. They overwrite any
        // entries of the same name and stay in that map for later calls.
        Map headers = requestHeaders;
        if (url.equals(targetUrl)) {
            try {
                URL targetUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) targetUrl.openConnection();
                // This connection does not follow redirects itself.
                conn.setInstanceFollowRedirects(false);

                headers.put("User-Agent", LinkResolver.userAgent);
                headers.put("Accept", "*/*");
                headers.put("Accept-Encoding", "gzip");
                headers.put("Accept-Language", "es-419,es;q=0.9");
                if (!referer.isEmpty()) {
                    headers.put("Referer", referer);
                }

                for (Object entry : headers.entrySet()) {
                    conn.setRequestProperty(
                            (String) ((Map.Entry) entry).getKey(),
                            (String) ((Map.Entry) entry).getValue());
                }

                int responseCode = conn.getResponseCode();
                String mimeType = conn.getContentType();
                String encoding = conn.getContentEncoding();
                InputStream data = conn.getInputStream();
                // Only gzip is unpacked, matching the single encoding offered in Accept-Encoding;
                // any other value is passed through unchanged.
                if ("gzip".equalsIgnoreCase(encoding)) {
                    data = new GZIPInputStream(data);
                }

                // The charset, if any, is part of mimeType (the Content-Type as sent).
                return new WebResourceResponse(mimeType, null, data);
            } catch (Exception ignored) {
            }
            // Any failure while fetching falls back to the WebView's default handling for this
            // URL. This includes an HTTP error status that makes getInputStream throw.
            return super.shouldInterceptRequest(view, url);
        } else {
            // Every other resource of the page is answered with an empty body
            byte[] emptyBytes = new byte[0];
            ByteArrayInputStream emptyInputStream = new ByteArrayInputStream(emptyBytes);
            // Scripts, styles, images and any other URL get no content, so only the target
            // document is actually loaded.
            return new WebResourceResponse(
                    "text/plain", StandardCharsets.UTF_8.name(), emptyInputStream);
        }
    }

    public InterceptingWebViewClient(
            String targetUrl, HashMap requestHeaders, String referer, HtmlCallback callback) {
        this.targetUrl = targetUrl;
        this.requestHeaders = requestHeaders;
        this.referer = referer;
        this.callback = callback;
    }
}
