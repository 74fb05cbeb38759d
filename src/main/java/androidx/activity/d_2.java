package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import preferences.PreferenceAdapter;

/** Runnable that performs one of several tasks on its target, chosen by {@link #a}. */
public final class d_2 implements Runnable {
    /**
     * The object each case acts on. Its runtime type must match the case chosen by a, or the cast
     * in run() throws ClassCastException.
     */
    public final Object a_5;
    public final int a;

    public d_2(Object target, int type) {
        this.a = type;
        this.a_5 = target;
    }

    /**
     * Runs one task per call. 14 resyncs a preference list; any other value treats the target as a
     * View and shows the keyboard for it.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int type = this.a;
        Object target = this.a_5;
        switch (type) {
            case 14:
                ((PreferenceAdapter) target).sync();
                return;
            default:
                // Flag 1 is SHOW_IMPLICIT, and "input_method" is the input method service name.
                View focusView = (View) target;
                ((InputMethodManager) focusView.getContext().getSystemService("input_method")).showSoftInput(focusView, 1);
                return;
        }
    }
}
