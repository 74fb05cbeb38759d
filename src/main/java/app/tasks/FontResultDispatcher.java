/*
 * Delivers a FontRequestResult through the ResultCallback interface in one of two ways, set by
 * kind. Kind 0 passes the result to the target's S method, replacing null with a code -3 result.
 * Any other kind treats target as a String key: it takes that key's list of waiting callbacks out
 * of FontRequestWorker.pendingCallbacks under the shared lock, then hands each callback the same
 * result.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

public final class FontResultDispatcher implements app.consumers.ResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onResult(Object value) {
        FontRequestResult result = (FontRequestResult) value;
        switch(kind) {
            case 0:
                dispatchResult(result);
                return;
            default:
                dispatchResult(result);
                return;
        }
    }

    public FontResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatchResult(FontRequestResult result) {
        int size;
        switch(this.kind) {
            case 0:
                FontRequestResult result2 = result;
                if (result2 == null) {
                    result2 = new FontRequestResult(-3);
                }
                ((m3_2) this.target).S(result2);
                return;
            default:
                ArrayList list;
                synchronized (FontRequestWorker.lock) {
                    list = (ArrayList) FontRequestWorker.pendingCallbacks.getOrDefault((String) this.target, null);
                    if (list == null) {
                        return;
                    }
                    // Removing the list under the lock lets only one dispatch per key reach the
                    // callbacks; a later dispatch finds no list and returns.
                    FontRequestWorker.pendingCallbacks.remove((String) this.target);
                    size = 0;
                }
                // Callbacks run outside the lock
                while (true) {
                    if (size >= list.size()) {
                        break;
                    }
                    ((app.consumers.ResultCallback) list.get(size)).onResult(result);
                    size++;
                }
        }
    }
}
