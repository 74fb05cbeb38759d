/*
 * Subscribes PlayerActivity to media3 player events but reacts to only two of them. A stream that
 * ends while the media quality field is 1 shows an error, and a narrow video sets the aspect ratio
 * button to its zoom label. Every other callback is an empty override.
 */
package app.listeners;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import live.plpro.PlayerActivity;
import live.plpro.R;

/**
 * Listener de eventos del reproductor de PlayerActivity.
 */
public final class PlayerEventListener implements Player.Listener {

    /**
     * The activity whose media, aspect button and error display the two active callbacks use.
     */
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // State 4 is Player.STATE_ENDED; only media whose quality is 1 gets the error, and other
        // media end silently.
        if (playbackState == 4 && activity.media.quality == 1) {
            activity.showError("El streaming termino, posible reinicio.");
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Widths below 520 pixels switch the label, for example a 480x360 video. Wider sizes leave
        // the label unchanged, and a missing button is skipped.
        if (videoSize.width < 520 && activity.aspectRatioButton != null) {
            activity.aspectRatioButton.setText(R.string.aspect_zoom);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    /**
     * Playback errors are not handled by this listener.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    /**
     * The List overload of onCues, like the CueGroup one, does nothing.
     */
    @Override
    public void onCues(List cues) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onSeekProcessed() {
    }

    /**
     * Surface size changes do not touch the aspect label; only onVideoSizeChanged does.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }
}
