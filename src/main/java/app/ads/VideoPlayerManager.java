/*
 * Owns one ExoPlayer and the view it draws into, and turns a Source into an HLS, progressive or
 * DASH media source. playMedia is the main path. It sets up the controller and rebuilds the
 * request headers, then picks the source type from the force flags or the URL extension. A paused
 * media with the same URL is simply resumed; otherwise it reads the saved position from the seek
 * table and prepares the new source. saveSeekPosition writes the position back and stops the
 * player. setPlayerView must be called before playMedia, which returns early without a view.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import settings.AppSettings;
import db.FavoritesDb;
import config.Config;
import app.listeners.PlayerCallback;
import app.media.Source;
import app.media.VideoLink;
import app.screens.DispatchTask;

import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.AppState;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import live.plpro.App;
import live.plpro.util.AppUtil;

/**
 * Manages the video player, built on ExoPlayer (Media3).
 */
public final class VideoPlayerManager {

    // ── Constants ───────────────────────────────────────────────────────────

    private static final long SEEK_EXPIRY_SECS = 7 * 86400L; // 7 days

    // ── Internal state ─────────────────────────────────────────────────────────

    public static VideoPlayerManager instance;

    /**
     * Built in the constructor with the custom load control, track parameters and event listener.
     * getPlayer rebuilds it only when it is null, and then without any of those three.
     */
    public       ExoPlayerImpl  player;
    public PlayerView playerView;
    /**
     * Made visible when playMedia starts loading, and hidden on a same-media resume.
     */
    public View progressView;

    public VideoListener  mediaCallback;
    public ListCallback   listCallback;
    public List     pendingItems;
    /** Video tracks (Resolution) of the current media, filled by PlayerEventListener. */
    public List     tracks;
    public List     extraItems;

    /** PlayerActivity's PlayerCallback or the TV live screen's PlaybackController. */
    public Object eventListener;
    public ErrorListener  controller;

    public Source         currentMedia;
    /** Resume position (ms) read from the database for the current media. */
    public long           resumePositionMs = 0L;

    /**
     * Cleared by each playMedia call and then set from the media's user-agent header. That header
     * never goes into requestHeaders.
     */
    public String userAgent = "";

    /**
     * Its label is sent as the loc header for URLs on StartupHelper.domain, so it must be set
     * before such a media is played.
     */
    public PlayerTarget playerType;

    /**
     * When {@code true}, the next {@code playMedia()} skips the URL extension check
     * and plays the media progressively.
     * Reset to {@code false} once used.
     */
    public boolean forceProgressive = false;

    /**
     * When {@code true}, the next {@code playMedia()} skips the URL extension check
     * and uses HLS.
     * Reset to {@code false} once used.
     * Takes precedence over {@link #forceProgressive}.
     */
    public boolean        forceM3u8 = false;
    public int             errorCount = 0;

    /** HTTP headers sent with the streaming requests. */
    public HashMap        requestHeaders;

    /**
     * Type of the media played (1 = HLS, 2 = progressive, 3 = DASH).
     * Updated before each playback start.
     */
    public int           mediaType;

    /** Display mode: 1 = without the controller. */
    public int             displayMode;

    // ── Video links ──────────────────────────────────────────────

    public final HashMap visitedMedia  = new HashMap<>();
    /**
     * Both collections are cleared each time playMedia loads a new source.
     */
    public final ArrayList recentItems   = new ArrayList<>();

    // ── Singleton ────────────────────────────────────────────────────────────

    public static VideoPlayerManager getInstance() {
        // The constructor already assigns instance, so the inner check normally finds it set and
        // the returned value is the new manager.
        if (instance == null) {
            VideoPlayerManager manager = new VideoPlayerManager(App.instance.getApplicationContext());
            if (VideoPlayerManager.instance == null && App.instance != null) {
                VideoPlayerManager.instance = manager;
            }
        }
        return instance;
    }

    /**
     * Builds the player with a custom load control, a Spanish audio preference and a resolution
     * cap, then registers PlayerEventListener. Each construction replaces the static instance.
     */
    public VideoPlayerManager(Context context) {

        // Checks the buffer durations
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackMs", 2000, 0, "0");
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", 6000, 0, "0");
        // These checks repeat the values passed to DefaultLoadControl below. The minimum of 6 s
        // must be at least both start thresholds (2 s and 6 s), and the maximum of 90 s at least
        // the minimum, so a changed value needs its check changed too.
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", 6000, 2000, "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", 6000, 6000, "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual("maxBufferMs", 90000, 6000, "minBufferMs");
        var allocator =
                new DefaultAllocator();
        // Keeps between 6 s and 90 s of media buffered. Playback starts once 2 s is buffered, or 6
        // s after a rebuffer.
        var loadControl = new DefaultLoadControl(
                allocator,
                6000,   // minBufferMs
                90000,  // maxBufferMs
                2000,  // bufferForPlaybackMs
                6000,  // bufferForPlaybackAfterRebufferMs
                -1,
                true
        );


        // Player set-up
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
        zc.r_2.g(!playerBuilder.buildCalled);
        // The load control above reaches the builder through loadControlSupplier, and this must
        // happen before the build flag is set.
        playerBuilder.loadControlSupplier = new a0.h_2(loadControl, 0);
        zc.r_2.g(!playerBuilder.buildCalled);
        // The build flag is set by hand because ExoPlayerImpl is constructed directly instead of
        // through build().
        playerBuilder.buildCalled = true;
        player = new ExoPlayerImpl(playerBuilder);
        // Mode 1 is C.VIDEO_SCALING_MODE_SCALE_TO_FIT.
        player.setVideoScalingMode(1);
        instance = this;
        requestHeaders = new HashMap<>();

        DefaultTrackSelector.Parameters.Builder paramBuilder =
                new DefaultTrackSelector.Parameters.Builder(player.getTrackSelectionParameters());


        // Preferred language: Spanish
        paramBuilder.setPreferredAudioLanguage("es");

        // Resolution cap: 720p unless the device is high-end
        if (!Config.isHighEndDevice()) {
            // On devices that are not high-end, the selector picks nothing above 1280x720.
            // setResolution later overwrites these limits.
            paramBuilder.maxVideoWidth = 1280;
            paramBuilder.maxVideoHeight = 720;
        }
        player.setTrackSelectionParameters(paramBuilder.build());
        // Player event listener
        PlayerEventListener playerEvents =
                new PlayerEventListener(this, context);

        // The listener is added straight to the player's listener set, so events reach
        // PlayerEventListener from the first source onward.
        player.listeners.add(playerEvents);
    }


    // ── Player access ───────────────────────────────────────────────────────

    /** Returns the ExoPlayer Player, building it when needed. */
    public final ExoPlayer getPlayer() {
        // A rebuilt player has the default load control and track parameters and no
        // PlayerEventListener. playerView must be non-null here, since its resize mode is set.
        if (player == null) {
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(App.instance.getApplicationContext());
            zc.r_2.g(!playerBuilder.buildCalled);
            playerBuilder.buildCalled = true;
            player = new ExoPlayerImpl(playerBuilder);
            player.setVideoScalingMode(1);
            // Mode 4 is AspectRatioFrameLayout.RESIZE_MODE_ZOOM.
            playerView.setResizeMode(4);
        }
        return player;
    }

    /** Pauses playback and releases the screen. */
    public final void release() {
        player.getPlayWhenReady();

        // Does nothing before any media is played. Otherwise it pauses without stopping, so the
        // source stays prepared and playMedia with the same URL can resume it.
        if (instance == null)    return;
        if (currentMedia == null) return;
        if (player != null) {
            // Pause
            player.setPlayWhenReady(false);
            // Release the screen
            if (App.instance.currentActivity != null && App.instance.currentActivity.getWindow() != null) {
                App.instance.currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

    }

    // ── Playback ───────────────────────────────────────────────────────────────

    /**
     * Starts playing a media.
     *
     * @param media       the media to play
     * @param displayMode 1 = without the controller, otherwise the full controller
     */
    public final void playMedia(Source media, int displayMode) {

            if (media == null) return;
            userAgent = "";

            // Tells the listener before loading
            if (mediaCallback != null && (currentMedia == null || !media.getUrl().equals(currentMedia.getUrl()))) mediaCallback.onMediaChanged(media);

            // Makes sure a player exists before the view checks below.
            getPlayer();

            // Without a player or view nothing is played, and currentMedia keeps its old value.
            if (player == null || playerView == null) return;
            if (progressView != null) progressView.setVisibility(View.VISIBLE);
            // Mode 1 hides and disables the controller. Any other value enables it with seek and
            // subtitle buttons but no next or previous buttons.
            if(displayMode == 1) {
                playerView.setControllerAutoShow(false);
                playerView.setUseController(false);

                if(playerView.controller != null) playerView.controller.hide();
            }
            else {
                playerView.setUseController(true);
                playerView.setControllerAutoShow(true);
                playerView.setShowNextButton(false);
                playerView.setShowPreviousButton(false);

                playerView.setShowFastForwardButton(true);
                playerView.setShowRewindButton(true);
                playerView.setShowSubtitleButton(true);
                playerView.setShowMultiWindowTimeBar(true);

                // Shows the controller, and keeps it up only when the view is set to show it
                // indefinitely.
                playerView.showController(playerView.shouldShowControllerIndefinitely());
            }
            // Stored so that replay can reuse the same mode.
            this.displayMode = displayMode;

            // Each media starts from an empty map, so no header of an earlier media (the app's
            // own auth headers included) goes to this one's host.
            requestHeaders= new HashMap<>();
            // A user-agent header in any letter case goes to userAgent instead of the map. For
            // example, {User-Agent: X, Referer: Y} leaves userAgent as X and the map holding only
            // Referer.
            if(media.getHeaders() != null && media.getHeaders().size() > 0) {
                for (Map.Entry header : (Set<Map.Entry>) media.getHeaders().entrySet()) {
                    if (((String) header.getKey()).equalsIgnoreCase("user-agent"))
                        userAgent = (String) header.getValue();
                    else
                        requestHeaders.put((String) header.getKey(), (String) header.getValue());
                }
            }
            // Only URLs containing StartupHelper.domain get the app headers. email and device are
            // added only when an email is stored, and device stays empty if reading ANDROID_ID
            // throws.
            if(media.getUrl().contains(StartupHelper.domain)) {
                requestHeaders.put("vc", String.valueOf(21));
                requestHeaders.put("auth", StartupHelper.origin);
                requestHeaders.put("hash", AppUtil.hostName);
                requestHeaders.put("sign", AppUtil.userAgent);
                requestHeaders.put("loc", playerType.label);
                String email = App.instance.getPrefs().getString("email", "");
                if(!email.isEmpty()) {
                    String androidId = "";
                    try {
                        androidId = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch(Exception ignored) {}
                    requestHeaders.put("email", email);
                    requestHeaders.put("device", androidId);
                }
            }

            // While a cast session is connected the method returns before any source is set,
            // leaving currentMedia and the resume position unchanged.
            if(AppSettings.castConnected) {
                if(player.isPlaying()) player.stop();
                return;
            }

            // Takes the text after the last dot of the final path segment; getPath drops the
            // query. /live/index.m3u8?x=1 gives m3u8, while /video/file or a trailing dot gives an
            // empty string. A malformed URL also leaves it empty.
            String extension = "";
            try {
                String urlPath =new URL(media.getUrl()).getPath();
                extension = urlPath.substring(urlPath.lastIndexOf("/") + 1);
                int lastDot = extension.lastIndexOf('.');
                extension = (lastDot < 0 || lastDot >= extension.length() - 1) ? "" : extension.substring(lastDot + 1);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            int type;
            // Each force flag is cleared once read. Otherwise .mp4 gives 2 (progressive), .mpd
            // gives 3 (DASH), and no extension or m3u/m3u8 gives 1 (HLS).
            if(forceM3u8) { forceM3u8 = false; type = 1; }
            else if(forceProgressive) { forceProgressive = false; type = 2; }
            else if(!extension.isEmpty() && !extension.startsWith("m3u")) {
                type = extension.startsWith("mpd") ? 3 : 2;
            }
            else type = 1; // m3u8


            // Set before the resume check, so a resumed media also updates mediaType.
            mediaType = type;
            // Same media: playback resumes if the player is neither active nor idle
            if (currentMedia != null && media.getUrl().equals(currentMedia.getUrl())) {

                player.getPlayWhenReady();
                player.verifyApplicationThread();
                player.getPlaybackState();
                boolean resumed;
                // State 1 is Player.STATE_IDLE. A paused, prepared player with the same URL
                // resumes and returns without reloading or re-reading the saved position; a
                // playing or idle player falls through and reloads the source.
                if (!player.getPlayWhenReady() && player.getPlaybackState() != 1) {
                    // On API 23 and below getPlayer is called again, but it rebuilds only when
                    // player is null.
                    if (Util.SDK_INT <= 23 ||
                            player == null) {
                        getPlayer();
                    }
                    player.setPlayWhenReady(true);
                    if (progressView != null) progressView.setVisibility(View.GONE);
                    resumed = true;
                } else {
                    resumed = false;
                }


                if(resumed) return;
            }
            currentMedia = media;
            // Keeps the screen on while the video plays
            if (App.instance.currentActivity != null && App.instance.currentActivity.getWindow() != null) {
                App.instance.currentActivity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // Stops any earlier playback
            if (player.isPlaying()) player.stop();

            // Clears the per-media history before the new source is set.
            recentItems.clear();
            visitedMedia.clear();

            // Fired for every newly loaded source, after currentMedia is set and before the
            // position lookup.
            if(mediaCallback != null) mediaCallback.onMediaReady(media);

            // Restores the saved playback position
            if (media instanceof VideoLink) {
                VideoLink link = (VideoLink) media;
                // The seek key is m_<id> for subtitleType 1 and e_<id> otherwise, the same form
                // saveSeekPosition writes.
                String keyTime = (link.subtitleType == 1 ? "m_" + ((Source) link).id : "e_" + ((Source) link).id);
                FavoritesDb db = FavoritesDb.getInstance(App.instance.getApplicationContext());
                db.open();
                Cursor cursor = db.database.rawQuery("SELECT time FROM seek WHERE url=? ", new String[]{keyTime});
                int saved;
                // A missing row gives -1.
                if (cursor.moveToFirst()) {
                    saved = cursor.getInt(0);
                    cursor.close();
                } else {
                    cursor.close();
                    saved = -1;
                }
                db.close();
                // Converts seconds to ms, stepping back 5 s when more than 5 s was saved. 125
                // gives 120000, 4 gives 4000, and a missing row gives -1000. Media that are not a
                // VideoLink keep the previous value.
                resumePositionMs = (saved > 5 ? saved - 5 : saved) * 1000L;
            }
            // Starts playback
            if (mediaType == 1) {
                // HLS loads both playlists and segments through HttpDataSourceProvider bound to
                // this manager, and the HlsMediaSource is built by hand from the factory's parts.
                HttpDataSourceProvider dataSourceFactory = new HttpDataSourceProvider(this);
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                // Chunkless preparation lets the player prepare from the formats declared in the
                // playlist, without loading segments first.
                hlsMediaSourceFactory.allowChunklessPreparation = true;
                MediaItem.Builder mediaItemBuilder =
                        new MediaItem.Builder();
                mediaItemBuilder.uri =
                        currentMedia.getUrl() != null ? Uri.parse(currentMedia.getUrl()) : null;
                MediaItem mediaItem = mediaItemBuilder.build();
                MediaItem.LocalConfiguration itemConfig = mediaItem.localConfiguration;
                HlsPlaylistParserFactory baseParserFactory = hlsMediaSourceFactory.playlistParserFactory;
                List keys = itemConfig.streamKeys;
                // A MediaItem built only from a URI has an empty stream key list, so the base
                // parser factory is used here.
                HlsPlaylistParserFactory parserFactory = !keys.isEmpty() ? new m3_2(baseParserFactory, 16, keys) : baseParserFactory;
                HlsExtractorFactory extractorFactory = hlsMediaSourceFactory.extractorFactory;
                DefaultCompositeSequenceableLoaderFactory loaderFactory = hlsMediaSourceFactory.compositeSequenceableLoaderFactory;
                DrmSessionManager drmSessionManager = hlsMediaSourceFactory.drmSessionManagerProvider.get(mediaItem);
                DefaultLoadErrorHandlingPolicy errorPolicy = hlsMediaSourceFactory.loadErrorHandlingPolicy;
                DefaultHlsPlaylistTracker playlistTracker = new DefaultHlsPlaylistTracker(dataSourceFactory, errorPolicy, parserFactory);
                long trackerTimeout = hlsMediaSourceFactory.a_12;
                boolean chunkless = hlsMediaSourceFactory.allowChunklessPreparation;
                int metadataType = hlsMediaSourceFactory.metadataType;
                HlsMediaSource hlsSource = new HlsMediaSource(mediaItem, dataSourceFactory, extractorFactory, loaderFactory,
                        drmSessionManager, errorPolicy, playlistTracker, trackerTimeout, chunkless, metadataType);
                // playWhenReady is set before prepare in each branch, so playback starts as soon
                // as enough is buffered.
                player.setPlayWhenReady(true);
                player.setMediaSource(hlsSource);
                player.prepare();
            } else if (mediaType == 2) {
                // The progressive source reads through SwitchableSourceFactory. 1048576 bytes (1
                // MiB) is its continue-loading check interval.
                SwitchableSourceFactory sourceFactory = new SwitchableSourceFactory(this, 1);
                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                a0.h_2 extractorsSupplier = new a0.h_2(extractors, 12);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider(0);
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                MediaItem.Builder mediaItemBuilder =
                        new MediaItem.Builder();
                mediaItemBuilder.uri =
                        currentMedia.getUrl() != null ? Uri.parse(currentMedia.getUrl()) : null;
                MediaItem mediaItem = mediaItemBuilder.build();
                DrmSessionManager drmSessionManager = drmProvider.get(mediaItem);
                ProgressiveMediaSource progressiveSource = new ProgressiveMediaSource(
                            mediaItem,
                            sourceFactory,
                            extractorsSupplier,
                            drmSessionManager,
                            errorPolicy,
                            1048576
                    );
                player.setPlayWhenReady(true);
                player.setMediaSource(progressiveSource);
                player.prepare();
            } else {
                // Any exception while building the DASH source is printed and nothing more is
                // done, so the player gets no new source.
                try {
                    DashMediaSource.Factory dashSourceFactory = new DashMediaSource.Factory(new SwitchableSourceFactory(this, 0));
                    dashSourceFactory.manifestParser = new DashManifestParser();

                    // Works out the DRM UUID
                    UUID drmUuid = C.CLEARKEY_UUID;
                    String uuidString = String.valueOf(drmUuid);
                    int sdkInt = Util.SDK_INT;
                    String drmScheme = v5.e_2.S(uuidString);
                    // "widevine" and "playready" map to fixed UUIDs and "clearkey" keeps C.CLEARKEY_UUID.
                    // Any other name is parsed as a UUID, giving null when parsing fails.
                    switch (drmScheme) {
                        case "widevine":
                            drmUuid = C.WIDEVINE_UUID;
                            break;
                        case "playready":
                            drmUuid = C.PLAYREADY_UUID;
                            break;
                        case "clearkey":
                            break;
                        default:
                            drmUuid = null;
                            try {
                                drmUuid = UUID.fromString(uuidString);
                            } catch (RuntimeException e) {
                                // Invalid UUID: no DRM
                            }
                            break;
                    }

                    // Builds the MediaItem with the DRM configuration
                    MediaItem.Builder mediaItemBuilder =
                            new MediaItem.Builder();
                    MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid);
                    // The license request carries the same headers as the media requests. Its URL
                    // is StartupHelper.baseUrl plus tv/licence/ plus the media id.
                    drmBuilder.licenseRequestHeaders = m8.h0_2.a(requestHeaders);
                    String licenseUrl = StartupHelper.baseUrl + "tv/licence/" + currentMedia.getId();
                    drmBuilder.licenseUri = Uri.parse(licenseUrl);
                    mediaItemBuilder.drmConfiguration =
                            new MediaItem.DrmConfiguration.Builder(
                                    new MediaItem.DrmConfiguration(drmBuilder));

                    mediaItemBuilder.uri =
                            currentMedia.getUrl() != null ? Uri.parse(currentMedia.getUrl()) : null;
                    DashMediaSource factory1 = dashSourceFactory.createMediaSource( mediaItemBuilder.build());
                    player.setPlayWhenReady(true);
                    player.setMediaSource(factory1);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    // ── Interstitial ──────────────────────────────────────────────────────────

    /**
     * Shows a Unity interstitial while ads are on.
     *
     * @param media the current media (display context)
     */
    public final void showInterstitial(final Source media) {
        // currentActivity must be non-null while a cast session is connected, because it is used
        // directly.
        if(!AppState.castAvailable) return;
        // Returns unless AppState.castAvailable. The ad and the DispatchTask run only while a cast
        // session is connected and AppSettings.instance exists.
        if (AppSettings.castConnected && AppSettings.instance != null) {
            AdManager.showUnityAd(App.instance.currentActivity,"Interstitial_Android", null, true);
            // Posted to the current activity's UI thread right after AdManager.showUnityAd
            // returns.
            App.instance.currentActivity.runOnUiThread(new DispatchTask(this, 5, media));
        }
    }

    // ── Views ─────────────────────────────────────────────────────────────────

    public final void setProgressView(SmoothProgressBar playerProgress) {
        // The bar is stored first, so passing null clears progressView. A non-null bar starts
        // hidden.
        progressView = playerProgress;
        if(playerProgress == null) return;
        playerProgress.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public final void setPlayerView(PlayerView videoView) {
        // Detaching first stops the old view from staying bound to the same player.
        if (playerView != null) {
            playerView.setPlayer(null); // Detaches the old Player from the view
        }
        playerView = videoView;
        if(videoView == null) return;
        videoView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        playerView.setShowBuffering( 0); // SHOW_BUFFERING_NEVER
        // With false, the view clears the last frame when the player is reset.
        playerView.setKeepContentOnPlayerReset(false);
    }

    /**
     * This overwrites the same maximum size the constructor sets for devices that are not high-end,
     * and also sets the minimum size.
     */
    public final void setResolution(int targetWidth, int targetHeight) {
        DefaultTrackSelector.Parameters currentParams = player.getTrackSelectionParameters();
        DefaultTrackSelector.Parameters.Builder paramsBuilder = new DefaultTrackSelector.Parameters.Builder(currentParams);
        // Equal min and max bounds narrow selection to that one size. 1280x720 puts both 1920x1080
        // and 854x480 outside the bounds.
        paramsBuilder.maxVideoWidth = targetWidth;
        paramsBuilder.maxVideoHeight = targetHeight;
        paramsBuilder.minVideoWidth = targetWidth;
        paramsBuilder.minVideoHeight = targetHeight;
        player.setTrackSelectionParameters(new DefaultTrackSelector.Parameters(paramsBuilder));
    }

    public final void replay() {

        // Replays currentMedia, turning a stored mode 0 (the field default before any playMedia)
        // into 1. With a matching URL, a paused prepared player just resumes; with no
        // currentMedia, playMedia returns at once.
        playMedia(currentMedia, displayMode == 0 ? 1 : displayMode);
    }

    public final void releasePlayer() {
        // Stops without saving the position, unlike saveSeekPosition.
        player.stop();
    }

    public final void preparePlayer() {
        // Same as replay.
        replay();
    }

    public final void play(Source media) {
        // Always plays without the controller.
        playMedia(media, 1);

    }

    /**
     * Saves the current playback position in the database, then stops playback.
     * The position is saved only after 60 s and before the last 5% of the duration.
     * The key is prefixed with "m_" when the subtitle type is 1, otherwise with "e_".
     */
    public final void saveSeekPosition() {
        if (instance == null) return;
        if (player == null) return;

        // Truncated to whole seconds, so 61999 ms gives 61.
        int currentTimeSecs = (int) (player.getCurrentPosition() / 1000L);

        String keyTime;
        // The limit is 95% of the duration. A duration of 3,600,000 ms gives 3420 s.
        double duration = player.getDuration();

        // An unknown duration is C.TIME_UNSET, a large negative value, so nothing is saved for a
        // live or unprepared stream.
        long totalTimeSecs = (long) (duration - duration * 0.05) / 1000L;

        // The position must be strictly over 60 s, so exactly 60 s is not saved.
        if (currentMedia instanceof VideoLink
                && currentTimeSecs > 60
                && currentTimeSecs < totalTimeSecs) {

            FavoritesDb db = FavoritesDb.getInstance(App.instance.getApplicationContext());
            String sourceId = ((VideoLink) currentMedia).sourceId;
            keyTime = (((VideoLink) currentMedia).subtitleType == 1 ? "m_" + currentMedia.getId() : "e_" + currentMedia.getId());
            db.open();

            // Purges the expired positions before inserting the new one
            int expiryThreshold = (int) (System.currentTimeMillis() / 1000L - SEEK_EXPIRY_SECS);
            db.database.execSQL("DELETE FROM seek WHERE date_creation < ?",
                    new Integer[]{expiryThreshold});

            // INSERT OR REPLACE overwrites an earlier row only if url has a unique constraint.
            // date_creation is stored as epoch seconds, the same unit as the purge threshold
            // above.
            db.database.execSQL("INSERT OR REPLACE INTO seek (url, time, date_creation) VALUES (?, ?, strftime('%s','now'))",
                    new Object[]{keyTime, currentTimeSecs});
            db.close();
        }

        // Playback stops whether or not a position was saved. playWhenReady stays true, so the
        // next prepare starts playing.
        player.setPlayWhenReady(true);
        player.stop(); // stop
    }
}
