/*
 * Runs a delayed UI step on PlayerActivity chosen by kind: hiding the EPG panel, sliding the info
 * panel out in landscape, or clearing the channel number display.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import live.plpro.PlayerActivity;
import live.plpro.R;

public final class PlayerDelayedTask implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerDelayedTask(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                // INVISIBLE hides the EPG panel but keeps its space in the layout.
                playerActivity.epgLayout.setVisibility(View.INVISIBLE);
                return;
            case 1:
                // Nothing happens in portrait or when the info panel is already GONE. The
                // slide_bottom animation is used when media.quality is 1 and slide_up otherwise,
                // and PlayerAnimationListener kind 0 receives the animation events.
                if (!playerActivity.portrait) {
                    if (playerActivity.infoLayout.getVisibility() != View.GONE) {
                        Animation loadAnimation = playerActivity.media.quality == 1 ? AnimationUtils.loadAnimation(playerActivity, R.anim.slide_bottom) : AnimationUtils.loadAnimation(playerActivity, R.anim.slide_up);
                        loadAnimation.setAnimationListener(new PlayerAnimationListener(playerActivity, 0));
                        playerActivity.infoLayout.startAnimation(loadAnimation);
                        return;
                    }
                    return;
                }
                return;
            default:
                playerActivity.channelNumberView.setVisibility(View.GONE);
                playerActivity.channelNumberView.setText("");
                return;
        }
    }
}
