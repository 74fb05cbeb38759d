/*
 * Runs one of several small jobs on a target object, chosen by kind when run is called. The target
 * must have the type that kind expects, or the cast fails.
 */
package app.browse;

import app.ads.AdManager;
import app.ads.DlnaHttpServer;
import app.ads.VideoPlayerManager;
import app.dispatch.MultiRoleDispatcher;
import app.media.Stream;
import app.screens.TvFragment;

import live.plpro.PlayerActivity;
import live.plpro.services.CastService;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public RunnableTask (Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        Object targetObject = this.target;
        switch (kind) {
            case 0:
                ((ShowListAdapter) targetObject).notifyDataSetChanged();
                break;
            case 1:
                StreamViewHolder streamHolder = (StreamViewHolder) targetObject;
                // getAdapterPosition returns -1 once the holder is no longer bound, so a holder
                // removed before the job runs plays nothing. Playback is also skipped while
                // PlayerActivity is visible.
                if (streamHolder.getAdapterPosition() > -1) {
                    Stream stream = streamHolder.adapter.visibleItems.get(streamHolder.getAdapterPosition());
                    if (stream != null) {
                        if (!PlayerActivity.visible) VideoPlayerManager.getInstance().playMedia(stream, 1);
                    }
                }
                break;
            case 2:
                TvFragment fragment = (TvFragment) targetObject;
                if (fragment.getActivity() != null) {
                    // The flag is set before the ad is shown, and only while the fragment is still
                    // attached to an activity.
                    fragment.previewAdShown = true;
                    AdManager.showUnityAd(fragment.getActivity(), "Player_Ad2", null, false);
                }
                break;
            case 3:
                CastService castService = (CastService) targetObject;
                // A new server replaces any earlier one held by the service before it is started
                // with the dispatcher.
                castService.server = new DlnaHttpServer();
                castService.server.startServer(new MultiRoleDispatcher(16));
                break;
            // 4, and any other kind, does nothing.
            default: break;
        }
    }
}
