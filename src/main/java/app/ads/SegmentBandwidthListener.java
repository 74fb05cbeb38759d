/*
 * Estimates stream bitrate per downloaded HLS .ts segment. It counts bytes during a transfer,
 * divides them by the segment duration that PlayerEventListener recorded in visitedMedia, and
 * keeps the last five values in recentItems. Their average is posted to the streamKbps view. Each
 * segment is measured once, since its entry is removed after use.
 */
package app.ads;

import android.net.Uri;
import android.view.View;

import android.app.Activity;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import app.listeners.PlayerCallback;
import views.LabelUpdater;

import java.util.ArrayList;
import java.util.HashMap;

import live.plpro.R;

public final class SegmentBandwidthListener implements TransferListener {
    public final VideoPlayerManager playerState;
    /**
     * Holds bytes of the current transfer only and is reset at each start, so the listener assumes
     * its data source runs one transfer at a time.
     */
    public long bytesTransferred;

    @Override
    public void onTransferStart(DataSource source, DataSpec transferType, boolean flag) {
        bytesTransferred = 0;
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesRead) {
        bytesTransferred += bytesRead;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        String spec = dataSpec.uri.toString();

        // Nothing is measured without an event listener, since the label's activity is found
        // through it.
        if (playerState.eventListener != null) {
            Uri segmentUrl = dataSpec.uri;

            if (segmentUrl.toString().endsWith(".ts")) {
                HashMap visitedMedia = playerState.visitedMedia;
                // Segments whose duration was not recorded by onTimelineChanged are skipped.
                if (visitedMedia.containsKey(spec)) {
                    Integer segmentDurationMs = (Integer) visitedMedia.get(spec);
                    if (segmentDurationMs == null) {
                        return;
                    }

          /* Calculate bitrate */
                    int bitrateK = (int) (bytesTransferred * 8 / segmentDurationMs);

                    // bitrateK is kbit/s. For example, 1,500,000 bytes over a 6000 ms segment gives
                    // 2000.
                    ArrayList recentItems = playerState.recentItems;
                    recentItems.add(bitrateK);

          /* Calculate average bitrate over the last five segments */
                    if (recentItems.size() > 5) {
                        // With five values held, adding a sixth drops the oldest. For example,
                        // [2000, 1800, 2200, 2000, 2000] plus 2400 becomes [1800, 2200, 2000,
                        // 2000, 2400], with average 2080.
                        recentItems.remove(0);
                    }

                    float totalBitrate = 0f;
                    for (Integer item : (ArrayList<Integer>) recentItems) {
                        totalBitrate += (float) item.intValue();
                    }

                    int averageBitrateK = (int) (totalBitrate / recentItems.size());

          /* Update UI */
                    Object callback = playerState.eventListener;

                    // The event listener is either a PlayerCallback holding an activity or a
                    // PlaybackController whose fragment supplies it.
                    Activity activity = callback instanceof PlayerCallback ? ((PlayerCallback) callback).activity
                            : ((app.player.PlaybackController) callback).fragment.getActivity();
                    View streamKbps = activity.findViewById(R.id.streamKbps);
                    streamKbps.post(new LabelUpdater(activity, streamKbps, averageBitrateK, 3));
                    visitedMedia.remove(segmentUrl.toString());
                }
            }
        }
    }

    public SegmentBandwidthListener(VideoPlayerManager playerState) {
        bytesTransferred = 0;
        this.playerState = playerState;
    }
}
