/*
 * Receives a playback error as a single message string.
 */
package app.ads;

public interface ErrorListener {
    public void onError(String message);
}
