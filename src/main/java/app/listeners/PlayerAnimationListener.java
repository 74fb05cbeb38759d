/*
 * Completes a hide animation in PlayerActivity by setting the animated layout to GONE once the
 * animation ends. Mode 0 targets infoLayout and also hides the system UI again; any other mode
 * targets channelListLayout.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import live.plpro.PlayerActivity;

/**
 * Listener de animacion de PlayerActivity: al terminar la animacion oculta
 * el layout indicado por el mode.
 */
public final class PlayerAnimationListener implements Animation.AnimationListener {

    public final PlayerActivity activity;
    public final int mode; // 0 = infoLayout, otro = channelListLayout

    public PlayerAnimationListener(PlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only at the end, so the layout stays visible while it animates out.
        switch (mode) {
            case 0:
                activity.infoLayout.setVisibility(View.GONE);
                activity.hideSystemUi();
                break;
            default:
                activity.channelListLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
