/*
 * Run writes the value followed by " kbps" into the view, so 1500 gives "1500 kbps"; the view must
 * be a TextView, and the text is the same for every kind.
 */
package views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Sets a label on the main thread; kind 3: the player's bitrate label (value in kbit/s).
 */
public final class LabelUpdater implements Runnable {
    public final Activity activity;
    public final View view;
    public final int value;
    public final int kind;

    public LabelUpdater(Activity activity, View view, int value, int kind) {
        this.activity = activity;
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TextView) view).setText(value + " kbps");
    }
}
