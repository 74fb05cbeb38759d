// Stand-in for media3's PlayerControlView: the player's controller overlay, shown or hidden.
package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerController extends FrameLayout {
    public PlayerController(Context context) {
        super(context);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** hide, under its obfuscated name */
    public void g() {
        hide();
    }
}
