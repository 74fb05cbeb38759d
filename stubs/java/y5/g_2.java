// Stand-in for the Cast SDK's expanded-controller media listener (obfuscated): a status update refreshes the screen.
package y5;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import live.plpro.cast.ExpandedControlsActivity;

public class g_2 extends RemoteMediaClient.Callback {
    public final ExpandedControlsActivity activity;

    public g_2(ExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        activity.updatePlaybackUi();
        activity.updateActionBarTitle();
    }
}
