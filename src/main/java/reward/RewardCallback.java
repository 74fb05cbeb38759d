/*
 * Handed to the ad layer for one channel row. A finished ad calls the row's launchPlayer with
 * true, and a false result does nothing.
 */
package reward;

import android.app.AlertDialog;

import app.ads.ResultListener;
import app.browse.StreamViewHolder;
import live.plpro.App;
import live.plpro.R;

/**
 * The rewarded ad in front of a premium channel: only a completed ad starts the player; without
 * an ad the no-ad notice shows.
 */
public final class RewardCallback implements ResultListener {
    public final StreamViewHolder holder;

    public RewardCallback(StreamViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            holder.launchPlayer(true);
        }
    }

    @Override
    public void onError() {
        // Shows the dialog on the activity App last recorded as current, because this callback
        // holds only the row holder.
        new AlertDialog.Builder(App.instance.currentActivity).setMessage(R.string.no_ad).setPositiveButton(R.string.ok, null).show();
    }
}
