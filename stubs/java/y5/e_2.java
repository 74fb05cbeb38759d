// Stand-in for the Cast SDK's ad countdown task (obfuscated): each tick refreshes the ad UI on the main thread.
package y5;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.TimerTask;

import live.plpro.cast.ExpandedControlsActivity;

public class e_2 extends TimerTask {
    public final int kind;
    public final RemoteMediaClient client;
    public final ExpandedControlsActivity activity;

    public e_2(int kind, RemoteMediaClient client, ExpandedControlsActivity activity) {
        this.kind = kind;
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.updateAdUi(client));
    }
}
