/*
 * Sets or removes one preference key. create copies the key, the value and the PreferenceStore
 * into a new instance that holds the w0.a_2 preferences. invoke runs that instance's invokeSuspend
 * with db.j_2.a. The change is then passed to PreferenceStore.commit.
 */
package app.sessionconfig;

import com.google.android.gms.internal.measurement.w4_2;

public final class PreferenceUpdateLambda extends ib.i_2 implements nb.p_2 {

    public final Object value;

    public final w0.d_2 key;

    public final PreferenceStore callback;

    public Object preferences;

    public PreferenceUpdateLambda(w0.d_2 key, PreferenceStore preferenceStorage, Object obj, gb.d_2 continuation) {
        super(2, continuation);
        value = obj;
        this.key = key;
        callback = preferenceStorage;
    }

    @Override
    public gb.d_2 create(Object obj, gb.d_2 continuation) {
        PreferenceUpdateLambda lambda = new PreferenceUpdateLambda(key, callback, value, continuation);
        lambda.preferences = obj;
        return lambda;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        PreferenceUpdateLambda lambda = (PreferenceUpdateLambda) create((w0.a_2) obj, (gb.d_2) obj2);
        db.j_2 unit = db.j_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        w4_2.P(obj);
        w0.a_2 mutablePreferences = (w0.a_2) preferences;
        w0.d_2 preferenceKey = key;
        Object newValue = value;
        // A null value means removal: the key is deleted instead of stored. Any other value
        // replaces the entry through c.
        if (newValue != null) {
            mutablePreferences.c(preferenceKey, newValue);
        } else {
            mutablePreferences.a();
            mutablePreferences.a.remove(preferenceKey);
        }
        // Commits on both paths, whether the key was set or removed.
        PreferenceStore.commit(callback, mutablePreferences);
        return db.j_2.a;
    }
}
