// Stand-in for the media engine's Player.Listener (media3 Player.Listener); i1.y0_2 is the same listener under its short names.
package playback;

import java.util.List;

import player.PlaybackError;
import text.CaptionGroup;

public interface PlayerListener {
    void onPlaybackStateChanged(int state);

    void onTracksChanged(TrackInfo tracks);

    void onRenderedFirstFrame();

    void onShuffleModeChanged(boolean enabled);

    void onPlayerError(PlaybackError error);

    void onSurfaceSizeChanged(int width, int height);

    void onSuppressionReasonChanged(int reason);

    void onCommandsChanged(CommandSet commands);

    void onCaptions(CaptionGroup cues);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onCaptionList(List cues);

    void onMediaDetailsChanged(MediaDetails details);

    void onMediaTransition(MediaEntry item, int reason);

    void onPositionDiscontinuity(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition);

    void onLoadingChanged(boolean loading);

    void onPlayerErrorChanged(PlaybackError error);

    void onMetadata(MetadataEntries metadata);

    void onSpeedSettingsChanged(SpeedSettings speed);

    void onDeviceInfoChanged(DeviceDetails info);

    void onAudioSettingsChanged(AudioSettings audio);

    void onSelectionSettingsChanged(SelectionSettings settings);

    void onSeekProcessed();

    void onVideoSizeChanged(VideoDimensions size);

    void onSkipSilenceChanged(boolean enabled);

    void onTimelineChanged(int reason);

    void onPlayWhenReadyChanged(int reason, boolean playWhenReady);

    void onRepeatModeChanged(int mode);

    void onIdle();

    void onPlayingChanged(boolean playing);
}
