package compat;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.ads.ResultListener2;
import e6.HttpResponse;
import kc.ResponseListener;

/**
 * Kind 7 checks the app/s1 answer and reports to its ResultListener2 on the main thread: a
 * non-200 status gives 1001, a body that is no JSON object 1002. Kind 6 holds the DLNA device
 * dialog for its rows (DeviceListAdapter), which close it once a device is chosen.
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
        int code = 0;
        if (response.code != 200) {
            code = 1001;
        } else {
            try {
                new JSONObject((String) response.body);
            } catch (Exception e) {
                code = 1002;
            }
        }
        ResultListener2 listener = (ResultListener2) target;
        int error = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == 0) {
                listener.onSuccess();
            } else {
                listener.onError(error);
            }
        });
    }

}
