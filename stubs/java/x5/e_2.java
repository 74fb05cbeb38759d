// Stand-in for the Cast SDK's 30-second seek click handler (obfuscated; 0 forward, 1 rewind).
package x5;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/**
 * Seeks a fixed 30 s either way with no clamp to the stream's bounds, and does nothing without a
 * media session.
 */
public class e_2 implements View.OnClickListener {
    public final UIMediaController controller;
    public final int kind;

    public e_2(UIMediaController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RemoteMediaClient client = controller.client();
        if (client != null && client.hasMediaSession()) client.seek(client.getApproximateStreamPosition() + (kind == 0 ? 30000 : -30000));
    }
}
