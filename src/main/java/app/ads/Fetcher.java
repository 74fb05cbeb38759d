/*
 * Builds the WebView on the main thread, as WebView requires, using the application instance as
 * its context, and then loads the URL. The intercepting client is given the same URL, an empty
 * header map, the referer and the callback.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashMap;

import live.plpro.App;

/**
 * Loads a host page in an off-screen WebView that fetches only the page itself, with our headers
 * and referer, and hands the page's HTML to the callback.
 */
public final class Fetcher {
    public static void fetch(String url, String referer, HtmlCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView view = new WebView(App.instance);
            view.getSettings().setJavaScriptEnabled(true);
            view.setWebViewClient(new InterceptingWebViewClient(url, new HashMap(), referer, callback));
            view.loadUrl(url);
        });
    }
}
