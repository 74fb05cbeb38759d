package app.ads;

/**
 * Callback for an asynchronous step: completion with a success flag, or an error.
 */
public interface ResultListener {
    void onComplete(boolean success);
    void onError();
}
