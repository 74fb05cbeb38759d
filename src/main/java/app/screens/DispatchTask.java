/*
 * Runs one of several deferred actions, chosen by an integer kind, each with a target and a
 * payload whose types depend on that kind. Kind 0 starts a channel preview once a host name is
 * known; 1 fills a view's title and overview. Kind 2 stores a ResultHandler as
 * CastService.castSession. Kinds 3 and 4 finish an episode-links load, 5 builds and sends a Google
 * Cast load request, and 6 handles one socket for DlnaHttpServer. Any other kind copies a
 * download's progress into a dialog. run casts target and payload without checks, so each caller
 * must pair the kind with matching types.
 */
package app.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ads.CastEndCallback;
import app.ads.DlnaHttpServer;
import app.ads.DownloadProgressPoller;
import app.callbacks.LinksListener;
import app.ads.StartupHelper;
import app.ads.VideoPlayerManager;
import app.callbacks.EpisodeLinksCallback;
import app.media.Episode;
import app.media.Source;
import app.media.Stream;

import settings.AppSettings;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;

import dlna.DlnaController;


import java.io.IOException;
import java.net.Socket;
import java.util.List;

import live.plpro.App;
import live.plpro.LinksActivity;
import live.plpro.R;
import live.plpro.response.ResultHandler;
import live.plpro.services.CastService;
import live.plpro.util.AppUtil;

import v5.p_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; it is not validated, and unknown values fall to the
     * progress-dialog case.
     */
    public final int kind;

    /**
     * Typed per kind: a ChannelFragment for 0, a View for 1, a DlnaController for 2, a
     * LinksListener for 3 and 4, a VideoPlayerManager for 5 and a DlnaHttpServer for 6.
     */
    public final Object target;
    public final Object payload;

    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 1: the view holds the videoTitle and videoOverview text views that get the
     * stream's text.
     */
    public DispatchTask(Source stream, View view) {
        this.kind = 1;
        this.payload = stream;
        this.target = view;
    }

    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                android.os.Handler handler;
                ChannelFragment channelFragment = (ChannelFragment) target;
                Source source = (Source) payload;
                // Nothing happens once the fragment has lost its activity.
                if (channelFragment.getActivity() != null) {
                    // Acts only when a visible sibling ChannelFragment with the same category id
                    // exists, so a preview for a page that was swiped away does not start. Each
                    // match repeats the action on this task's fragment.
                    for (Fragment fragment : channelFragment.getParentFragmentManager().getFragments()) {
                        if (fragment == null || !fragment.isVisible() || !(fragment instanceof ChannelFragment) || ((ChannelFragment) fragment).category.id != channelFragment.category.id) {
                            continue;
                        }

                        // Host not known yet: try again in a second
                        if (AppUtil.hostName.isEmpty()) {
                            // Re-posts the fragment's current previewTask, which may be a newer
                            // instance than this one; that field is what onPause cancels.
                            handler = channelFragment.handler;
                            handler.postDelayed(channelFragment.previewTask, 1000);
                        } else {
                            channelFragment.startPlayback(source);
                        }
                    }
                }
                return;
            }
            case 1: {
                Source source = (Source) payload;
                View view = (View) target;
                // Only Stream sources fill the views, since the overview comes from Stream.show;
                // other sources leave the view unchanged.
                if (source instanceof Stream) {
                    Stream stream = (Stream) source;
                    TextView titleView = view.findViewById(R.id.videoTitle);
                    TextView overviewView = view.findViewById(R.id.videoOverview);
                    titleView.setText(source.name);
                    overviewView.setText(stream.show);
                }
                return;
            }
            case 2: {
                DlnaController controller = (DlnaController) target;
                Source source = (Source) payload;
                controller.getClass();

                // Binds the controller and source into a ResultHandler stored in the static
                // CastService.castSession.
                CastService.castSession = new ResultHandler(controller, 23, source);
                return;
            }
            case 3: {
                LinksListener listener = (LinksListener) target;
                List list = (List) payload;
                // A null listener does nothing. Otherwise it must be an EpisodeLinksCallback whose
                // dialog is an AlertDialog and whose episode is an Episode.
                if (listener != null) {
                    EpisodeLinksCallback callback = (EpisodeLinksCallback) listener;
                    switch (callback.kind) {
                        // The loaded links are stored on the episode before it goes into the
                        // intent, so LinksActivity receives them, with download set to false.
                        default: {
                            ((AlertDialog) callback.dialog).dismiss();
                            Episode episode = (Episode) callback.episode;
                            episode.links = list;
                            Activity activity = App.instance.currentActivity;
                            Intent intent = new Intent(activity, LinksActivity.class);
                            intent.putExtra("episode", episode);
                            intent.putExtra("download", false);
                            activity.startActivity(intent);
                            break;
                        }

                        case 21: {
                            ((AlertDialog) callback.dialog).dismiss();
                            Episode episode = (Episode) callback.episode;
                            episode.links = list;
                            Activity activity = App.instance.currentActivity;
                            Intent intent = new Intent(activity, LinksActivity.class);
                            intent.putExtra("episode", episode);
                            intent.putExtra("download", false);
                            activity.startActivity(intent);
                            break;
                        }
                    }
                }
                return;
            }

            case 4: {
                LinksListener listener = (LinksListener) target;
                // Kind 4: loading the links failed. The dialog is dismissed and the load error
                // shown.
                if (listener != null) {
                    ((AlertDialog) ((EpisodeLinksCallback) listener).dialog).dismiss();
                    // Shown on App.instance.currentActivity, because the listener holds no context
                    // of its own.
                    Toast.makeText(App.instance.currentActivity, R.string.load_error, Toast.LENGTH_LONG).show();
                }
                return;
            }

            case 5: {
                VideoPlayerManager playerManager = (VideoPlayerManager) target;
                Source source = (Source) payload;
                playerManager.getClass();

                // name starts as the source URL and becomes the content ID sent to the receiver.
                String name = source.getUrl();
                int quality = source.quality;
                String mime = "application/x-mpegURL";
                MediaMetadata metadata;
                // Quality 1 uses Cast metadata type 2 (TV show). For URLs on StartupHelper.domain
                // it appends a /dlna/ path with the host name and user agent. Each has "/"
                // replaced by "|" so it stays a single path segment; for example, host "a/b"
                // becomes "a|b".
                if (quality == 1) {
                    metadata = new MediaMetadata(2);
                    if (source.getUrl().contains(StartupHelper.domain)) {
                        name = android.support.v4.media.session.f_2.stringBuilder(name).append(String.format("/dlna/%s/%s/playlist.m3u8", AppUtil.hostName.replace("/", "|"), AppUtil.userAgent.replace("/", "|"))).toString();
                    }
                } else {
                    // Other qualities use metadata type 1 (movie). The MIME type stays HLS for
                    // URLs ending in .m3u8 and becomes video/mp4 otherwise.
                    metadata = new MediaMetadata(1);
                    if (!name.endsWith(".m3u8")) {
                        mime = "video/mp4";
                    }
                }

                String showTitle = source.name;
                MediaMetadata.h(1, "com.google.android.gms.cast.metadata.TITLE");
                metadata.bundle.putString("com.google.android.gms.cast.metadata.TITLE", showTitle);
                // A non-empty referer is parsed as a URI and added to metadata.images; null or empty
                // adds nothing.
                if (source.referer != null) {
                    if (!source.referer.isEmpty()) {
                        WebImage image = new WebImage(Uri.parse(source.referer), 0, 0);
                        metadata.images.add(image);
                    }
                }

                JSONObject customData = new JSONObject();
                if (source instanceof Stream) {
                    Stream stream = (Stream) source;
                    // A URL ending in mpd is sent as DASH, overriding the MIME type chosen above.
                    // It gets a licenseUrl of baseUrl + "tv/licence/" + id; for example, id 42
                    // gives baseUrl + "tv/licence/42".
                    if (stream.getUrl().endsWith("mpd")) {
                        try { // drm
                            customData.put("licenseUrl", StartupHelper.baseUrl + "tv/licence/" + source.getId());
                            mime = "application/dash+xml";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Quality 1 maps to Cast stream type 2 (live); every other quality maps to 1
                // (buffered).
                int mediaType = source.quality == 1 ? 2 : 1;

                MediaInfo mediaInfo;
                if (mediaType >= -1) {
                    if (mediaType <= 2) {
                        mediaInfo = new MediaInfo(name, mediaType, mime, metadata, -1, null, null, customData.toString(), null, null, null, null, -1, null, null, null, null);
                    } else {
                        throw new IllegalArgumentException("invalid stream type");
                    }
                } else {
                    throw new IllegalArgumentException("invalid stream type");
                }

                // With no remote media client, nothing is loaded or logged.
                RemoteMediaClient media = AppSettings.instance.getSessionManager();
                if (media != null) {
                    if (media.m()) {
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        if (!media.F()) {
                            RemoteMediaClient.x();
                        } else {
                            RemoteMediaClient.G(new p_2(media, 3));
                        }
                    }
                    // The CastEndCallback is registered before the load request is sent.
                    // checkMainThread throws unless this runs on the main thread.
                    CastEndCallback endCallback = new CastEndCallback(media);
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    media.callbacks.add(endCallback);

                    // The request carries the media info and the same customData. After sending
                    // it, a "player_cast" analytics event with the source id is logged.
                    media.load(new app.callbacks.MediaLoadRequestData(mediaInfo, null, Boolean.TRUE, -1L, 1.0, null, customData, null, null, null, null, 0L));
                    Bundle bundle = new Bundle();
                    bundle.putInt("item_id", source.getId());
                    FirebaseAnalytics.getInstance(App.instance.getApplicationContext()).logEvent("player_cast", bundle);
                }
                return;
            }

            case 6: {
                DlnaHttpServer server = (DlnaHttpServer) target;
                Socket client = (Socket) payload;

                try {
                    // An IOException from handling this one client is printed and goes no further.
                    server.handleClient(client);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }

            default: {
                // Any kind not listed above lands here, so target must be a DownloadProgressPoller
                // and payload a ProgressDialog; the dialog shows the poller's current progress.
                DownloadProgressPoller poller = (DownloadProgressPoller) target;
                ProgressDialog progressDialog = (ProgressDialog) payload;
                progressDialog.setProgress(poller.progress);
            }
        }
    }
}
