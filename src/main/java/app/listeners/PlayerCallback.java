/*
 * Serves PlayerActivity as three callbacks at once. Error messages go to showError, the track
 * lists update the audio and quality buttons, and an HTTP response carrying programme info fills
 * the name, next-show and overview views.
 */
package app.listeners;

import android.view.View;

import java.util.List;

import app.ads.ErrorListener;
import app.ads.ListCallback;
import app.ads.Resolution;
import app.ads.TrackOption;
import app.ads.VideoPlayerManager;
import app.media.Genre;
import app.media.Stream;
import kc.ResponseListener;
import live.plpro.PlayerActivity;
import live.plpro.R;

import org.json.JSONArray;

public final class PlayerCallback implements ResponseListener, ErrorListener, ListCallback {
    public final PlayerActivity activity;

    public PlayerCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // app.ads.ErrorListener
    public final void onError(String message) {
        this.activity.showError(message);
    }

    @Override // app.ads.ListCallback
    public final void onListsReady(List resolutions, List audioTracks) {
        PlayerActivity playerActivity = this.activity;
        if (playerActivity.portrait) {
            return;
        }
        if (audioTracks.size() > 1) {
            // The label comes from VideoPlayerManager's pendingItems, not from the audioTracks
            // list passed in. The first selected entry wins, and if none is selected the old text
            // stays.
            for (TrackOption trackOption : (List<TrackOption>) VideoPlayerManager.getInstance().pendingItems) {
                if (trackOption.selected) {
                    playerActivity.audioButton.setText(trackOption.label);
                    break;
                }
            }
            playerActivity.audioButton.setVisibility(View.VISIBLE);
        } else {
            playerActivity.audioButton.setVisibility(View.GONE);
        }
        // With at most one resolution, a Stream's own track list decides the quality button: it is
        // hidden when the list is null or empty, and otherwise labelled with the first track's
        // name. Media that is not a Stream leaves the button as it was.
        if (resolutions.size() <= 1) {
            if (playerActivity.media instanceof Stream) {
                List<Genre> tracks = ((Stream) playerActivity.media).tracks;
                if (tracks == null) {
                    playerActivity.qualityButton.setVisibility(View.GONE);
                    return;
                } else if (tracks.size() <= 0) {
                    playerActivity.qualityButton.setVisibility(View.GONE);
                    return;
                } else {
                    playerActivity.qualityButton.setText(((Genre) ((Stream) playerActivity.media).tracks.get(0)).name);
                    playerActivity.qualityButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
            return;
        }
        playerActivity.qualityButton.setVisibility(View.VISIBLE);
        // The first selected resolution labels the button; if none is selected, the button is
        // shown with its previous text.
        for (Resolution resolution : (List<Resolution>) resolutions) {
            if (resolution.selected) {
                playerActivity.qualityButton.setText(resolution.getQualityLabel());
                return;
            }
        }
    }

    @Override // kc.ResponseListener
    public final void onResponse(e6.HttpResponse response) {
        PlayerActivity playerActivity = this.activity;
        try {
            // The body must be a JSON array of name, overview and next show. A body that is not an
            // array, or has fewer than three items, throws and is swallowed, which leaves the
            // views unchanged.
            JSONArray info = new JSONArray((String) response.body);
            String programName = info.getString(0);
            String nextShow = info.getString(2);
            String overview = info.getString(1);
            // An overview over 300 characters is cut at the first space at or after index 300 and
            // gets "..." added. For example, a 350-character text whose first such space is at 305
            // keeps 305 characters plus "...". With no space there, the text is kept whole.
            if (overview.length() > 300) {
                int indexOf = overview.indexOf(" ", 300);
                if (indexOf > -1) {
                    overview = overview.substring(0, indexOf) + "...";
                }
            }
            // An empty name replaces both the name and the possibly truncated overview, using the
            // media's name and the without_info string.
            if (programName.isEmpty()) {
                programName = playerActivity.media.name;
                overview = playerActivity.getString(R.string.without_info);
            }
            playerActivity.programNameView.setText(programName);
            playerActivity.nextShowView.setText(nextShow);
            playerActivity.streamOverviewView.setText(overview);
        } catch (Exception unused) {
        }
    }
}
