/*
 * Receives the episode list and the media list together in a single call.
 */
package app.ads;

import java.util.List;

public interface ListCallback {
    void onListsReady(List episodes, List medias);
}
