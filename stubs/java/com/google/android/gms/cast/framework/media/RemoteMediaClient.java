// Stand-in for the Cast SDK's RemoteMediaClient: takes a media load on the session's receiver and reports status to its callbacks.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastSession;

public class RemoteMediaClient {
    /** The Cast SDK's RemoteMediaClient.Callback. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMediaError(MediaError error) {
        }
    }

    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    public final CastSession session;
    private MediaInfo mediaInfo;
    private MediaStatus status;
    private long startPosition;
    private long startedAt;

    public RemoteMediaClient(CastSession session) {
        this.session = session;
    }

    /** True when the session can take requests. */
    public boolean m() {
        return session.isConnected();
    }

    /** True when media is loaded, so it is stopped before the next load. */
    public boolean F() {
        return mediaInfo != null;
    }

    /** Result of a request made without loaded media: nothing to do. */
    public static void x() {
    }

    /** Runs a pending request. */
    public static void G(v5.p_2 request) {
        request.run();
    }

    /** Loads media: the receiver takes it and reports its status. */
    public void load(MediaLoadRequestData request) {
        // A disconnected session drops the load silently; the Cast SDK returns a failed result
        // instead.
        if (!session.isConnected()) return;
        mediaInfo = request.mediaInfo;
        status = new MediaStatus(mediaInfo);
        if (Boolean.FALSE.equals(request.autoplay)) status.playerState = 3;
        startPosition = Math.max(0, request.currentTime);
        startedAt = SystemClock.elapsedRealtime();
        notifyStatus();
    }

    /** Skips the ad break that is playing: the receiver goes back to the media. */
    public void skipAd() {
        if (status == null || !status.playingAd) return;
        status.playingAd = false;
        status.adClip = null;
        notifyStatus();
    }

    public void stop() {
        mediaInfo = null;
        status = null;
        notifyStatus();
    }

    public void seek(long position) {
        startPosition = Math.max(0, position);
        startedAt = SystemClock.elapsedRealtime();
        notifyStatus();
    }

    private void notifyStatus() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : callbacks) callback.onStatusUpdated();
        });
    }

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    /** Never, there is no queue. */
    public boolean isLoadingNextItem() {
        return false;
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** In ms. */
    public long getApproximateStreamPosition() {
        if (status == null) return 0;
        // Elapsed time counts at rate 1 with no cap at the duration; the Cast SDK's estimate uses
        // the playback rate and caps it.
        return status.playerState == 2 ? startPosition + SystemClock.elapsedRealtime() - startedAt : startPosition;
    }
}
