package app.callbacks;

import app.ads.ResultListener;

/**
 * The meaning of target depends on kind and on which constructor ran, so each callback casts
 * target to the type that its callback family stores there.
 */
public final class CallbackDispatcher implements ResultListener {
    public int kind;
    public Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 29: the result of the "Rewarded_Notification" ad; watching it is all the message asks. */
    @Override
    public final void onComplete(boolean success) {
    }

    @Override
    public final void onError() {
    }
}
