// Stand-in for media3's Player: its Listener, available commands and position info.
package androidx.media3.common;

import java.util.List;

import androidx.media3.common.text.CueGroup;

/**
 * Declares only its Listener and two empty classes, while media3's Player also declares every
 * playback method, and its Commands and PositionInfo carry data.
 */
public interface Player {
    /** media3's Player.Commands; a listener argument type. */
    final class Commands {
    }

    /** media3's Player.PositionInfo; a listener argument type. */
    final class PositionInfo {
    }

    /**
     * Lacks onEvents, which media3's Listener receives after each batch of changes.
     */
    interface Listener {
        default void onPlaybackStateChanged(int state) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onShuffleModeEnabledChanged(boolean enabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onAvailableCommandsChanged(Commands commands) {
        }

        default void onCues(CueGroup cues) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onCues(List cues) {
        }

        default void onMediaMetadataChanged(MediaMetadata details) {
        }

        default void onMediaItemTransition(MediaItem item, int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onLoadingChanged(boolean loading) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onMetadata(Metadata metadata) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters speed) {
        }

        default void onDeviceInfoChanged(DeviceInfo info) {
        }

        default void onAudioAttributesChanged(AudioAttributes audio) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters settings) {
        }

        default void onSeekProcessed() {
        }

        default void onVideoSizeChanged(VideoSize size) {
        }

        default void onSkipSilenceEnabledChanged(boolean enabled) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onRepeatModeChanged(int mode) {
        }

        default void onIdle() {
        }

        default void onIsPlayingChanged(boolean playing) {
        }
    }
}
