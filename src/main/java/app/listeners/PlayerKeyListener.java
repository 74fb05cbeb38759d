package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import live.plpro.PlayerActivity;

public final class PlayerKeyListener implements DialogInterface.OnKeyListener {
    public final PlayerActivity activity;

    public PlayerKeyListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PlayerActivity playerActivity = this.activity;
        // Every key is consumed while the dialog is up. Only Back acts, finishing the player and
        // dismissing the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        playerActivity.finish();
        dialogInterface.dismiss();
        return true;
    }
}
