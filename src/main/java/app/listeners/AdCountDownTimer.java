/*
 * Counts down the time left before an ad and copies each tick's remaining milliseconds onto a
 * PlayerActivity (kind 0) or a TvLiveFragment (any other kind). When the countdown ends, it sets
 * that field to zero, removes the stored "remaining_time_ad" preference and shows an ad through
 * AdManager.showUnityAd. The target must match the kind, or the casts throw ClassCastException.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import app.ads.AdManager;
import app.tv.ui.TvLiveFragment;
import live.plpro.PlayerActivity;

public final class AdCountDownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;
    public final SharedPreferences prefs;

    public AdCountDownTimer(Object target, long millisInFuture, SharedPreferences prefs, int kind) {
        // The interval is 1000 ms, so the target's field is refreshed about once per second.
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
        this.prefs = prefs;
    }

    @Override
    public final void onFinish() {
        String placement = "Player_Ad2";
        SharedPreferences prefs = this.prefs;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) target;
                playerActivity.adRemainingTime = 0L;
                prefs.edit().remove("remaining_time_ad").apply();
                // Landscape players use the "Interstitial_Player" placement and portrait players
                // keep "Player_Ad2". The TV branch always uses "Player_Ad2".
                if (!playerActivity.portrait) {
                    placement = "Interstitial_Player";
                }
                AdManager.showUnityAd(playerActivity, placement, null, false);
                return;
            default:
                TvLiveFragment tvLiveFragment = (TvLiveFragment) target;
                tvLiveFragment.remainingAdTime = 0L;
                prefs.edit().remove("remaining_time_ad").apply();
                AdManager.showUnityAd(tvLiveFragment.getActivity(), "Player_Ad2", null, false);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((PlayerActivity) target).adRemainingTime = millisUntilFinished;
                return;
            default:
                ((TvLiveFragment) target).remainingAdTime = millisUntilFinished;
                return;
        }
    }
}
