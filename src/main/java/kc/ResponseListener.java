/*
 * Has a single method, so a request can take a lambda that forwards the answer to the UI thread.
 */
package kc;

import e6.HttpResponse;

/** Receives the answer of an HttpRequest, on the request's worker thread. */
public interface ResponseListener {
    void onResponse(HttpResponse response);
}
