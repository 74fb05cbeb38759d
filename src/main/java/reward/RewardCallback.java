package reward;

import app.ads.ResultListener;
import app.browse.ItemViewHolder2;

/**
 * The rewarded ad in front of a premium channel: only a completed ad starts the player.
 */
public final class RewardCallback implements ResultListener {
    public final ItemViewHolder2 holder;

    public RewardCallback(ItemViewHolder2 holder) {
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
    }
}
