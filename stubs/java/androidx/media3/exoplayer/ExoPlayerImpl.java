// Stand-in for media3's ExoPlayerImpl, the media engine: keeps the player state and reports events; it loads manifests and sniffs media over HTTP but decodes nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Callbacks go to each listener one at a time on the main looper, while media3 also sends an
 * onEvents batch after each change, which never happens here.
 */
public class ExoPlayerImpl extends BasePlayer implements ExoPlayer {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** media3's ListenerSet. */
    public static final class ListenerSet implements Iterable<Player.Listener> {
        private final CopyOnWriteArrayList<Player.Listener> listeners = new CopyOnWriteArrayList<>();

        public void add(Player.Listener listener) {
            listeners.addIfAbsent(listener);
        }

        public void remove(Player.Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public Iterator<Player.Listener> iterator() {
            return listeners.iterator();
        }
    }

    /** media3's PlaybackInfo. */
    public static final class PlaybackInfo {
        public boolean playWhenReady;
    }

    public final ListenerSet listeners = new ListenerSet();
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public final Context context;
    public final Object loadControl;
    public int videoScalingMode;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable endTask = this::end;
    private DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT;
    private MediaSource source;
    private int state = 1;
    private int generation;
    private boolean firstFrame;
    private Timeline timeline = Timeline.EMPTY;
    private HlsManifest manifest;
    private int videoIndex = -1;
    private long positionMs;
    private long anchorMs;
    private long durationMs = TIME_UNSET;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        this.context = builder.context;
        this.loadControl = builder.loadControlSupplier == null ? null : builder.loadControlSupplier.a;
    }

    private void each(Consumer<Player.Listener> event) {
        for (Player.Listener listener : listeners) event.accept(listener);
    }

    /** The stand-in takes calls on any thread and reports on the main one. */
    public void verifyApplicationThread() {
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    /** Sets the track selection parameters and selects the tracks again. */
    public void setTrackSelectionParameters(DefaultTrackSelector.Parameters newParameters) {
        parameters = newParameters;
        each(l -> l.onTrackSelectionParametersChanged(newParameters));
        if (state != 3 && state != 4 || manifest == null) return;
        int old = videoIndex;
        videoIndex = selectVideo(manifest.variants);
        each(l -> l.onTracksChanged(tracks()));
        if (old != videoIndex) reportVideoSize();
    }

    public DefaultTrackSelector.Parameters getTrackSelectionParameters() {
        return parameters;
    }

    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return playbackInfo.playWhenReady && state == 3;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playbackInfo.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        anchorMs = SystemClock.elapsedRealtime();
        playbackInfo.playWhenReady = playWhenReady;
        each(l -> l.onPlayWhenReadyChanged(playWhenReady, 1));
        if (state == 3) {
            each(l -> l.onIsPlayingChanged(playWhenReady));
            if (playWhenReady) renderFirstFrame();
        }
        scheduleEnd();
    }

    /** The position goes back to 0; a prepared player loads the new source at once. */
    public void setMediaSource(MediaSource mediaSource) {
        boolean prepared = state != 1;
        cancel();
        source = mediaSource;
        positionMs = 0;
        durationMs = TIME_UNSET;
        timeline = Timeline.EMPTY;
        manifest = null;
        videoIndex = -1;
        state = 1;
        if (prepared) prepare();
    }

    /** Buffering, then ready or an error once the media has been looked at off the main thread. */
    public void prepare() {
        if (state != 1 || source == null) return;
        state = 2;
        firstFrame = false;
        int gen = ++generation;
        MediaSource loading = source;
        each(l -> l.onPlaybackStateChanged(2));
        Thread thread = new Thread(() -> load(gen, loading), "engine-load");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        boolean playing = isPlaying();
        positionMs = getCurrentPosition();
        cancel();
        if (state == 1) return;
        state = 1;
        each(l -> l.onPlaybackStateChanged(1));
        if (playing) each(l -> l.onIsPlayingChanged(false));
    }

    /** In ms. */
    public long getCurrentPosition() {
        if (!isPlaying()) return positionMs;
        long position = positionMs + SystemClock.elapsedRealtime() - anchorMs;
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** In ms, TIME_UNSET while unknown (live or not loaded). */
    public long getDuration() {
        return durationMs;
    }

    /** Seeks in the current item; the int is the seek command (5 = seek in current media item). */
    public void seekTo(int command, long position) {
        positionMs = Math.max(0, durationMs == TIME_UNSET ? position : Math.min(position, durationMs));
        anchorMs = SystemClock.elapsedRealtime();
        if (state == 4 && positionMs < durationMs) {
            state = 3;
            each(l -> l.onPlaybackStateChanged(3));
        }
        scheduleEnd();
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    private void cancel() {
        generation++;
        main.removeCallbacks(endTask);
    }

    private void scheduleEnd() {
        main.removeCallbacks(endTask);
        if (isPlaying() && durationMs != TIME_UNSET) main.postDelayed(endTask, Math.max(0, durationMs - getCurrentPosition()));
    }

    /**
     * Reports isPlaying before the state change, while media3 sends onPlaybackStateChanged ahead
     * of onIsPlayingChanged.
     */
    private void end() {
        if (state != 3) return;
        positionMs = durationMs;
        state = 4;
        each(l -> l.onIsPlayingChanged(false));
        each(l -> l.onPlaybackStateChanged(4));
    }

    /**
     * Fires once playback starts, for audio-only media too, while media3 fires it when a video
     * frame reaches the output and never for audio alone.
     */
    private void renderFirstFrame() {
        if (firstFrame) return;
        firstFrame = true;
        each(Player.Listener::onRenderedFirstFrame);
    }

    private void load(int gen, MediaSource loading) {
        try {
            Uri uri = loading.item.localConfiguration.uri;
            HlsManifest loaded = null;
            if (loading.kind == MediaSource.HLS) {
                loaded = parse(read(loading, uri, -1));
                if (!loaded.variants.isEmpty()) {
                    Uri media = resolve(uri, loaded.variants.get(selectVideo(loaded.variants)).url);
                    loaded.mediaPlaylist = parse(read(loading, media, -1)).mediaPlaylist;
                    uri = media;
                }
            } else if (loading.kind == MediaSource.DASH) {
                // A DASH manifest is only checked for an MPD element and never parsed, so no
                // periods or tracks come from it as they would in media3.
                if (!new String(read(loading, uri, -1), StandardCharsets.UTF_8).contains("<MPD")) {
                    throw new ExoPlaybackException("DASH manifest has no MPD element", null, 3002);
                }
            } else if (!knownContainer(read(loading, uri, 12))) {
                throw new ExoPlaybackException("None of the available extractors could read the stream", null, 3003);
            }
            if (loaded != null) loaded.mediaPlaylist.baseUri = uri.toString();
            HlsManifest ready = loaded;
            Uri base = uri;
            main.post(() -> ready(gen, loading, ready, base));
        } catch (ExoPlaybackException e) {
            main.post(() -> fail(gen, e));
        } catch (Exception e) {
            main.post(() -> fail(gen, new ExoPlaybackException(e.getMessage(), e, errorCode(e))));
        }
    }

    private void ready(int gen, MediaSource loaded, HlsManifest m, Uri base) {
        if (gen != generation) return;
        manifest = m;
        // The window's manifest is null for DASH and progressive sources, while media3 puts the
        // parsed DashManifest in a DASH window.
        timeline = new Timeline(true, m);
        if (m != null && m.mediaPlaylist.hasEndTag) {
            long us = 0;
            for (HlsMediaPlaylist.Segment segment : m.mediaPlaylist.segments) us += segment.durationUs;
            durationMs = us / 1000;
        }
        videoIndex = m == null || m.variants.isEmpty() ? -1 : selectVideo(m.variants);
        each(l -> l.onTimelineChanged(timeline, 1));
        if (gen != generation) return;
        each(l -> l.onTracksChanged(tracks()));
        if (gen != generation) return;
        state = 3;
        anchorMs = SystemClock.elapsedRealtime();
        each(l -> l.onPlaybackStateChanged(3));
        if (gen != generation) return;
        reportVideoSize();
        if (gen != generation) return;
        if (playbackInfo.playWhenReady) {
            each(l -> l.onIsPlayingChanged(true));
            renderFirstFrame();
        }
        scheduleEnd();
        if (m != null && !m.mediaPlaylist.segments.isEmpty()) {
            // Loads the first segment, so transfer listeners see one media transfer.
            Uri segment = resolve(base, m.mediaPlaylist.segments.get(0).url);
            // Only the first segment is fetched, and only once, while media3 keeps loading
            // segments ahead of the position as it plays.
            Thread thread = new Thread(() -> {
                try {
                    read(loaded, segment, -1);
                } catch (Exception ignored) {
                }
            }, "engine-segment");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Sends the state change before the error, while media3 reports onPlayerErrorChanged and
     * onPlayerError ahead of onPlaybackStateChanged.
     */
    private void fail(int gen, ExoPlaybackException error) {
        if (gen != generation) return;
        state = 1;
        each(l -> l.onPlaybackStateChanged(1));
        each(l -> l.onPlayerErrorChanged(error));
        each(l -> l.onPlayerError(error));
    }

    private void reportVideoSize() {
        if (videoIndex < 0) return;
        HlsManifest.Variant v = manifest.variants.get(videoIndex);
        if (v.width > 0 && v.height > 0) each(l -> l.onVideoSizeChanged(new VideoSize(v.width, v.height)));
    }

    /** The largest variant within the size limits, else the smallest one. */
    private int selectVideo(List<HlsManifest.Variant> variants) {
        int best = -1;
        int smallest = 0;
        for (int i = 0; i < variants.size(); i++) {
            HlsManifest.Variant v = variants.get(i);
            long pixels = (long) v.width * v.height;
            if (pixels < (long) variants.get(smallest).width * variants.get(smallest).height) smallest = i;
            boolean fits = v.width <= parameters.maxVideoWidth && v.height <= parameters.maxVideoHeight && v.width >= parameters.minVideoWidth && v.height >= parameters.minVideoHeight;
            if (fits && (best < 0 || pixels > (long) variants.get(best).width * variants.get(best).height)) best = i;
        }
        return best < 0 ? smallest : best;
    }

    private Tracks tracks() {
        List<Tracks.Group> groups = new ArrayList<>();
        if (manifest != null && !manifest.variants.isEmpty()) {
            Format[] formats = new Format[manifest.variants.size()];
            boolean[] selected = new boolean[formats.length];
            for (int i = 0; i < formats.length; i++) {
                HlsManifest.Variant v = manifest.variants.get(i);
                formats[i] = new Format(String.valueOf(i), v.width, v.height, null, null);
                selected[i] = i == videoIndex;
            }
            groups.add(new Tracks.Group(new TrackGroup(2, formats), selected));
        }
        if (manifest != null && !manifest.audios.isEmpty()) {
            Format[] formats = new Format[manifest.audios.size()];
            boolean[] selected = new boolean[formats.length];
            int pick = 0;
            for (int i = 0; i < formats.length; i++) {
                HlsManifest.Audio a = manifest.audios.get(i);
                formats[i] = new Format("audio:" + i, -1, -1, a.name, a.language);
                if (a.isDefault && !manifest.audios.get(pick).isDefault) pick = i;
            }
            for (int i = 0; i < formats.length; i++) {
                String language = manifest.audios.get(i).language;
                if (language != null && language.equalsIgnoreCase(parameters.audioLanguage)) {
                    pick = i;
                    break;
                }
            }
            selected[pick] = true;
            groups.add(new Tracks.Group(new TrackGroup(1, formats), selected));
        }
        return new Tracks(groups);
    }

    private static HlsManifest parse(byte[] text) throws ExoPlaybackException {
        try {
            return HlsManifest.parse(new String(text, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new ExoPlaybackException(e.getMessage(), e, 3002);
        }
    }

    /** Reads the URI through a new source of the item's factory: all of it, or its first {@code limit} bytes. */
    private static byte[] read(MediaSource loading, Uri uri, int limit) throws IOException {
        DataSource dataSource = loading.factory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            dataSource.open(new DataSpec(uri));
            byte[] buffer = new byte[16384];
            int n;
            while ((limit < 0 || out.size() < limit)
                    && (n = dataSource.read(buffer, 0, limit < 0 ? buffer.length : Math.min(buffer.length, limit - out.size()))) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            dataSource.close();
        }
        return out.toByteArray();
    }

    private static Uri resolve(Uri base, String url) {
        try {
            return Uri.parse(new URL(new URL(base.toString()), url).toString());
        } catch (IOException e) {
            return Uri.parse(url);
        }
    }

    /** Whether the first bytes belong to a container the media engine reads (MP4, TS, Matroska, FLV, MP3, ADTS, Ogg, WAV, FLAC). */
    private static boolean knownContainer(byte[] b) {
        String head = new String(b, StandardCharsets.ISO_8859_1);
        return head.startsWith("ID3") || head.startsWith("FLV") || head.startsWith("OggS") || head.startsWith("RIFF")
                || head.startsWith("fLaC") || head.startsWith("\u001A\u0045\u00DF\u00A3")
                || head.length() >= 8 && head.startsWith("ftyp", 4)
                || b.length > 0 && b[0] == 0x47
                || b.length > 1 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0;
    }

    private static int errorCode(Exception e) {
        if (e instanceof HttpDataSource.InvalidResponseCodeException) return 2004;
        if (e instanceof SocketTimeoutException) return 2002;
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NoRouteToHostException) return 2001;
        return e instanceof IOException ? 2000 : 1000;
    }
}
