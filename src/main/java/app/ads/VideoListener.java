/*
 * VideoPlayerManager.playMedia calls onMediaChanged before loading a different URL, and
 * onMediaReady once the new source is chosen.
 */
package app.ads;

import app.media.Source;

public interface VideoListener {
  void onMediaReady(Source source);

  void onMediaChanged(Source source);
}
