/*
 * Keeps result, label and a loader between calls to SessionLoader.load. invokeSuspend stores the
 * incoming result, sets label's top bit and calls owner.load again, passing itself.
 */
package app.sessionconfig;

public final class LoadContinuation extends ib.c_2 {

    public Object result;

    public int label;

    public SessionLoader loader;

    public final SessionLoader owner;

    public LoadContinuation(SessionLoader appContextSessionGenerator,
                     gb.d_2 continuation) {
        super(continuation);
        this.owner = appContextSessionGenerator;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
