/*
 * Keeps result, label, arg and a mutex between calls to SessionManager.clear. invokeSuspend stores
 * the incoming result, sets label's top bit and calls owner.clear again, passing itself.
 */
package app.sessionconfig;

import kotlinx.coroutines.sync.b_2;

public final class ClearContinuation extends ib.c_2 {

    public Object result;

    public int label;

    public Object arg;

    public final SessionManager owner;

    public b_2 mutex;

    public ClearContinuation(SessionManager sessionGenerator,
                      gb.d_2 continuation) {
        super(continuation);
        owner = sessionGenerator;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.clear(this);
    }
}
