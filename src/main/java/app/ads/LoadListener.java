/*
 * Load callback: onSuccess, or onError with an integer code.
 */
package app.ads;

public interface LoadListener {
    void onSuccess();

    void onError(int code);
}
