/*
 * Callbacks a tracker uses when a request finishes or is superseded.
 */
package app.cast;

public interface RequestListener
{
    void onRequestFinished(int statusCode, long requestId, RequestData data);

    void onRequestReplaced(long requestId);
}
