/*
 * Receives captured page HTML as a single string.
 */
package app.ads;

public interface HtmlCallback {
    public void onResult(String html);
}
