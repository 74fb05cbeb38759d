package androidx.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceGroupAdapter;

/** Runnable that performs one of several tasks on its target, chosen by {@link #kind}. */
public final class d_2 implements Runnable {
    /**
     * The object each case acts on. Its runtime type must match the case chosen by kind, or the cast
     * in run() throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public d_2(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Runs one task per call. 14 resyncs a preference list; any other value treats the target as a
     * View and shows the keyboard for it.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 14:
                ((PreferenceGroupAdapter) target).updatePreferences();
                return;
            default:
                View focusView = (View) target;
                ((InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
