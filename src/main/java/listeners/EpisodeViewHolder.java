/*
 * Only afterTextChanged does anything; the other two TextWatcher callbacks are empty. The fragment
 * and kind fields are stored but never read here, and the task runs on the thread of the Handler's
 * looper.
 */
package listeners;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

/**
 * Kind 1: debounces a text field; each change cancels the pending check and runs it 1 s after
 * the last keystroke.
 */
public final class EpisodeViewHolder implements TextWatcher {
    public final Fragment fragment;
    public final Handler handler;
    public final Runnable task;
    public final int kind;

    public EpisodeViewHolder(Fragment fragment, Handler handler, Runnable task, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removal must come first. Posting without it would queue one run per keystroke instead of
        // a single pending run.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 1000L);
    }
}
