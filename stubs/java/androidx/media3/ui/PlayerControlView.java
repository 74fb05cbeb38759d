// Stand-in for media3's PlayerControlView: the player's controller overlay, shown or hidden.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    /**
     * Only the visibility changes here, while media3's controller also refreshes its controls and
     * schedules auto-hide.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
