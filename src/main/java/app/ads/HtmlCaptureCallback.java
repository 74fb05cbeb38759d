/*
 * Takes the result of a page script as a string and passes it to the callback. It then runs a
 * second script on the same WebView that empties the page's html element.
 * InterceptingWebViewClient uses it once its target page finishes loading.
 */
package app.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class HtmlCaptureCallback implements ValueCallback {
    public final HtmlCallback callback;
    public final WebView webView;

    @Override
    public void onReceiveValue(Object value) {
        String htmlPayload = (String) value;
        this.callback.onResult(htmlPayload);

        // Blank the page once its HTML has been captured
        ValueCallback<String> fallback = result -> callback.onResult(result);
        webView.evaluateJavascript("(function() { document.getElementsByTagName('html')[0].innerHTML = '' ; return (''); })();", fallback);
    }

    public HtmlCaptureCallback(HtmlCallback callback, WebView webView) {
        this.callback = callback;
        this.webView = webView;
    }
}
