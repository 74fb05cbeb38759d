/*
 * Handles clicks inside the player's dialogs by kind: applying a chosen audio track, closing the
 * player, or replaying.
 */
package app.listeners;

import android.content.DialogInterface;

import app.ads.TrackOption;
import app.ads.VideoPlayerManager;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import live.plpro.PlayerActivity;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerDialogClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                // which is the clicked row and must line up with pendingItems, since the audio
                // dialog adds its rows in that list's order.
                TrackOption trackOption = (TrackOption) VideoPlayerManager.getInstance().pendingItems.get(which);
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
                String label = trackOption.label;
                ExoPlayerImpl player = videoPlayerManager.player;
                DefaultTrackSelector.Parameters parameters = player.getTrackSelectionParameters();
                // The builder starts from the current parameters, so only the preferred audio
                // language changes, and the track's label is passed as that language.
                DefaultTrackSelector.Parameters.Builder builder = new DefaultTrackSelector.Parameters.Builder(parameters);
                builder.setPreferredAudioLanguage(label);
                player.setTrackSelectionParameters(builder.build());
                playerActivity.audioButton.setText(trackOption.label);
                dialogInterface.dismiss();
                playerActivity.hideSystemUi();
                return;
            case 1:
                // Kind 1 finishes the activity without dismissing the dialog or hiding the system
                // UI.
                playerActivity.finish();
                return;
            default:
                // Other kinds restart playback through VideoPlayerManager, then dismiss the dialog
                // and hide the system UI.
                VideoPlayerManager.getInstance().replay();
                dialogInterface.dismiss();
                playerActivity.hideSystemUi();
                return;
        }
    }
}
