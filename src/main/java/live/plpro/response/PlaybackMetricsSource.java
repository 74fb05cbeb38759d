/*
 * Combines three playback interfaces into one type, so a single implementation can serve wherever
 * any of them is needed.
 */
package live.plpro.response;

import events.PlaybackEventSink;
import playback.PlaybackMetricsListener;
import state.PlaybackStateObserver;

public interface PlaybackMetricsSource extends PlaybackMetricsListener, PlaybackEventSink,
        PlaybackStateObserver {
}
