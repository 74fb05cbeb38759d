/*
 * One posted run shows the layout and reposts itself after timeMs, and that second run hides it
 * without reposting; a run that finds the layout already visible only hides it.
 */
package util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Shows the player's server message, and hides it again after its time.
 */
public final class StreamMessageToggle implements Runnable {
    public final Activity activity;
    public final View layout;
    public final Handler handler;
    public final int timeMs;

    public StreamMessageToggle(Activity activity, View layout, Handler handler, int timeMs) {
        this.activity = activity;
        this.layout = layout;
        this.handler = handler;
        this.timeMs = timeMs;
    }

    @Override
    public void run() {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            handler.postDelayed(this, timeMs);
        }
    }
}
