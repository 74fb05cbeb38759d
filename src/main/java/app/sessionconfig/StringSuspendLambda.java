/*
 * Takes one String input through create and returns db.j_2.a. invoke builds a new instance for the
 * argument and runs invokeSuspend on it at once.
 */
package app.sessionconfig;

import com.google.android.gms.internal.measurement.w4_2;

public final class StringSuspendLambda extends ib.i_2 implements nb.p_2 {

    public Object input;

    public StringSuspendLambda(gb.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public gb.d_2 create(Object obj, gb.d_2 continuation) {
        StringSuspendLambda lambda = new StringSuspendLambda(continuation);
        lambda.input = obj;
        return lambda;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        StringSuspendLambda lambda = (StringSuspendLambda)
                create((String) obj, (gb.d_2) obj2);
        db.j_2 unit = db.j_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        w4_2.P(obj);
        // The cast means an input that is not a String fails with ClassCastException before
        // db.j_2.a is returned.
        String str = (String) input;

        db.j_2 unit = db.j_2.a;
        return unit;
    }
}
