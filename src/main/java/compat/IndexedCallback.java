/*
 * Response listener that ignores its kind and forwards every answer to a new ResultHandler of kind
 * 26, built around the stored target.
 */
package compat;

import e6.HttpResponse;
import kc.ResponseListener;
import live.plpro.response.ResultHandler;

/**
 * Kind 7 takes the app/s1 answer, the same configuration that app/s2 gives without the pro check,
 * and hands it to the app/s2 parser (ResultHandler 26) for its LoadListener. Kind 6 holds the
 * DLNA device dialog for its rows (DeviceListAdapter), which close it once a device is chosen.
 */
public final class IndexedCallback implements ResponseListener {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A fresh handler is created for each response, so no state carries over between calls.
        new ResultHandler(target, 26, "").onResponse(response);
    }
}
