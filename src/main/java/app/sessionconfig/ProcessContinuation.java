/*
 * Keeps result and label between calls to PreferenceStore.process. invokeSuspend stores the
 * result, sets label's top bit and calls owner.process(null, null, this).
 */
package app.sessionconfig;

public final class ProcessContinuation extends ib.c_2 {

    public Object result;
    public final PreferenceStore owner;

    public int label;

    public ProcessContinuation(PreferenceStore preferenceStorage, gb.d_2 continuation) {
        super(continuation);
        owner = preferenceStorage;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;

        return owner.process(null, null, this);
    }
}
