/*
 * Calls the player activity's hideSystemUi whenever the dialog it is attached to appears, as
 * PlayerDialogClickListener does after handling a choice.
 */
package app.listeners;

import android.content.DialogInterface;

import live.plpro.PlayerActivity;

public final class PlayerShowListener implements DialogInterface.OnShowListener {
    public final PlayerActivity activity;

    public PlayerShowListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.activity.hideSystemUi();
    }
}
