// Stand-in for the Cast SDK's expanded-controller media listener (obfuscated): a status update refreshes the screen.
package y5;

import live.plpro.cast.ExpandedControlsActivity;
import support.MediaClientCallback;

public class g_2 extends MediaClientCallback {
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
