/*
 * Handles player events for one VideoPlayerManager, whose fields it reads and writes. Track
 * changes rebuild the video-resolution and audio-language lists and apply a stored resume position
 * once; each video size change marks the matching resolution and delivers both lists to
 * listCallback. HLS timeline changes record segment durations in visitedMedia for
 * SegmentBandwidthListener. Errors are retried by rebuilding the player, with a counter reset on
 * the first rendered frame, and are reported once retries run out.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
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
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.Config;
import db.FavoritesDb;
import app.media.VideoLink;
import kc.HttpRequest;
import app.ui.ClickHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.plpro.App;
import live.plpro.R;

public final class PlayerEventListener implements Player.Listener {
    public final VideoPlayerManager playerState;
    public final Context context;

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // In Player's numbering, state 2 is buffering and 3 is ready. The spinner shows while
        // buffering and hides once playback can proceed; idle and ended leave it as it is.
        if (playbackState == 2) {
            if (playerState.progressView != null) {
                playerState.progressView.setVisibility(View.VISIBLE);
            }
        } else if (playbackState == 3 && playerState.progressView != null) {
            playerState.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // The lists are reused when present, so any holder of the old references sees them emptied
        // and refilled.
        if (playerState.tracks == null) {
            playerState.tracks = new ArrayList();
        } else {
            playerState.tracks.clear();
        }
        if (playerState.pendingItems == null) {
            playerState.pendingItems = new ArrayList();
        } else {
            playerState.pendingItems.clear();
        }

        List<Resolution> resolutions = playerState.tracks;
        List<TrackOption> items = playerState.pendingItems;
        long resumeMs = playerState.resumePositionMs;
        // A positive resume position is applied only once. It is cleared below, along with its
        // stored database row, so later track changes do not seek again.
        if (resumeMs > 0) {
            playerState.player.seekTo(5, resumeMs);

            int color =
                    v5.e_2.k(App.instance.currentActivity, R.attr.colorPrimary, Color.BLACK);
            String message = App.instance.getString(R.string.player_seek_continue);

            // The snackbar is shown for 5000 ms over the player view.
            Snackbar snackbar = Snackbar.make(playerState.playerView, message, 5_000);
            snackbar.view.setBackgroundTintList(ColorStateList.valueOf(color));
            int textColor = Color.parseColor("#EDEDED");

            ((SnackbarContentLayout) snackbar.view.getChildAt(0))
                    .getMessageView()
                    .setTextColor(textColor);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(Color.WHITE);

            // The action button is added only when Config allows it; the message still shows
            // without it.
            if (!Config.isActionDisabled()) {
                snackbar.setAction(R.string.player_seek_from_0, new ClickHandler(playerState, 17));
            }

            View snackbarLayout = snackbar.view;
            // Vertical centering applies only when the snackbar sits in a FrameLayout; other
            // parents keep their default placement.
            if (snackbarLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                snackbarLayout.setLayoutParams(params);
            }
            snackbar.show();
            playerState.resumePositionMs = 0;
            // The stored resume position has been used, so drop it
            if (playerState.currentMedia instanceof VideoLink) {
                FavoritesDb database =
                        FavoritesDb.getInstance(App.instance.getApplicationContext());
                String url;
                // Stored seek rows are keyed by media id with a prefix chosen by subtitleType:
                // "m_" for 1 and "e_" otherwise. For example, id 42 with type 1 deletes the row
                // whose url is "m_42".
                if (((VideoLink) playerState.currentMedia).subtitleType == 1) {
                    url = "m_" + playerState.currentMedia.getId();
                } else {
                    url = "e_" + playerState.currentMedia.getId();
                }
                // The database is opened just for this delete and closed right after.
                database.open();
                database.database.delete("seek", "url=?", new String[]{url});
                database.close();
            }
        }

        // Each group adds one entry per track. Video groups (type 2) add a Resolution from the
        // format's size, and audio groups (type 1) add a TrackOption with the format's language
        // and selection flag. Other types, such as text, are ignored.
        Iterator<Tracks.Group> groupIterator = tracks.groups.listIterator(0);
        while (groupIterator.hasNext()) {
            Tracks.Group trackGroup = groupIterator.next();
            int trackType = trackGroup.mediaTrackGroup.type;
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                boolean isSelected = trackGroup.trackSelected[trackIndex];
                Format format = trackGroup.mediaTrackGroup.formats[trackIndex];
                if (trackType == 2) {
                    // onVideoSizeChanged later marks which of these matches the rendered size.
                    resolutions.add(new Resolution(format.width, format.height));
                } else if (trackType == 1) {
                    items.add(new TrackOption(format.language, isSelected));
                }
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // A rendered frame means playback works, so the retry budget in onPlayerError starts again
        // from zero.
        playerState.errorCount = 0;
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * errorCount counts errors since the last rendered frame, and each error increments it. The
     * player is rebuilt while the count before the error is under 2, which gives at most two
     * retries before the error is reported.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        int retryCount = playerState.errorCount;
        String errorCode;

        // Retry up to twice before the error is reported
        switch (error.errorCode) {
            // For a malformed manifest, the first retry rebuilds the player unchanged. At count 1
            // it retries with forceProgressive only when mediaType is 1, otherwise it reports; at
            // count 2 it always reports.
            case 3002:
                int newCount = playerState.errorCount = retryCount + 1;
                if (retryCount < 2) {
                    if (newCount == 1) {
                        playerState.releasePlayer();
                        if (playerState.progressView != null) {
                            playerState.progressView.setVisibility(View.VISIBLE);
                        }
                        playerState.preparePlayer();
                        return;
                    }
                    if (playerState.mediaType == 1) {
                        playerState.forceProgressive = true;
                        playerState.releasePlayer();
                        if (playerState.progressView != null) {
                            playerState.progressView.setVisibility(View.VISIBLE);
                        }
                        playerState.preparePlayer();
                        return;
                    }
                }
                errorCode = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            // Same scheme for an unsupported container, but the second retry applies when
            // mediaType is 2 and sets forceM3u8 on the instance returned by getInstance().
            case 3003:
                newCount = playerState.errorCount = retryCount + 1;
                if (retryCount < 2) {
                    if (newCount == 1) {
                        playerState.releasePlayer();
                        if (playerState.progressView != null) {
                            playerState.progressView.setVisibility(View.VISIBLE);
                        }
                        playerState.preparePlayer();
                        return;
                    }
                    if (playerState.mediaType == 2) {
                        VideoPlayerManager.getInstance().forceM3u8 = true;
                        playerState.releasePlayer();
                        if (playerState.progressView != null) {
                            playerState.progressView.setVisibility(View.VISIBLE);
                        }
                        playerState.preparePlayer();
                        return;
                    }
                }
                errorCode = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            // Any other error is retried twice unchanged, at counts 0 and 1, and reported on the
            // third.
            default:
                playerState.errorCount = retryCount + 1;
                if (retryCount < 2) {
                    playerState.releasePlayer();
                    if (playerState.progressView != null) {
                        playerState.progressView.setVisibility(View.VISIBLE);
                    }
                    playerState.preparePlayer();
                    return;
                }
                errorCode = error.getErrorCodeName();
                break;
        }

        // Reporting happens only after retries run out. It logs an analytics event with the error
        // code name and media id, notifies the controller and sends a server report, so
        // currentMedia must be set here.
        Bundle analyticsParams = new Bundle();
        analyticsParams.putString("item_name", error.getErrorCodeName());
        analyticsParams.putInt("item_id", playerState.currentMedia.getId());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("player_error", analyticsParams);

        if (playerState.controller != null) {
            // The controller receives errorCode, which for codes 3002 and 3003 is the fixed name
            // set in their cases.
            playerState.controller.onError(errorCode);
        }
        // The body reads like url=<media url, form-encoded>&error=<code>.
        String message = "url=" + Uri.encode(playerState.currentMedia.getUrl()) + "&error=" + errorCode;
        // For example, a media URL of a b.m3u8 with error 3003 gives
        // url=a%20b.m3u8&error=ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED.
        new HttpRequest("report/stream", null, message).send();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onCues(List cues) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // A 1440x1080 video gives 1.333, below 1.7, so the frame is forced to 16:9, while
        // 1920x1080 gives 1.778 and keeps its ratio. If both sides are 0 the ratio is NaN and the
        // test is false. The player view's parent must be an AspectRatioFrameLayout.
        int width = videoSize.width;
        int height = videoSize.height;
        // Videos narrower than about 1.7:1 are shown at 16:9
        if ((double) width / (double) height < 1.7) {
            ((AspectRatioFrameLayout) playerState.playerView.getParent()).setAspectRatio(1.7777778F);
        }
        // Mode 4 is AspectRatioFrameLayout's zoom mode, so videos under 520 pixels wide fill the
        // view and are cropped rather than letterboxed.
        if (width < 520) {
            playerState.playerView.setResizeMode(4);
        }
        // Exactly the entries whose size equals the new video size become selected and every other
        // entry is cleared. For example, a 1280x720 frame selects only 1280x720 entries.
        if (playerState.tracks != null && playerState.tracks.size() > 0) {
            for (Resolution resolution : (List<Resolution>) playerState.tracks) {
                resolution.selected = resolution.width == width && resolution.height == height;
            }
        }
        // The lists built in onTracksChanged reach the UI here rather than when tracks change, so
        // they carry the selection matching the rendered size.
        if (playerState.listCallback != null) {
            playerState.listCallback.onListsReady(playerState.tracks, playerState.pendingItems);
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        ExoPlayerImpl player = playerState.player;
        Timeline currentTimeline = player.getCurrentTimeline();
        // The manifest comes from the current window; an empty timeline yields none and nothing is
        // recorded.
        Object manifest =
                currentTimeline.isEmpty()
                        ? null
                        : currentTimeline
                        .getWindow(player.getCurrentWindowIndex(), player.window).manifest;

        // Remember each segment's duration in milliseconds, keyed by its URL
        if (manifest != null && manifest instanceof HlsManifest) {
            HlsManifest hlsManifest = (HlsManifest) manifest;
            for (int segmentIndex = 0;
                 segmentIndex < hlsManifest.mediaPlaylist.segments.size();
                 segmentIndex++) {
                HlsMediaPlaylist.SegmentBase segment =
                        hlsManifest.mediaPlaylist.segments.get(segmentIndex);
                // Segment URLs are resolved against the playlist's base URI, so the keys match the
                // full URIs SegmentBandwidthListener sees at transfer end. For example, a
                // 6,000,000 microsecond segment is stored as 6000.
                playerState.visitedMedia.put(
                        java.net.URI.create(hlsManifest.mediaPlaylist.baseUri).resolve(segment.url).toString(),
                        (int) (segment.durationUs / 1000L));
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    public PlayerEventListener(VideoPlayerManager playerState, Context context) {
        this.playerState = playerState;
        this.context = context;
    }
}
