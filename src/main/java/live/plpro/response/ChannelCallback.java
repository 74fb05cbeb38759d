/*
 * LinksActivity implements it and passes itself to the mirror list adapter.
 */
package live.plpro.response;

import app.media.VideoLink;

/**
 * Told which mirror of the links list was chosen.
 */
public interface ChannelCallback {
    void onLinkSelected(VideoLink link);
}
