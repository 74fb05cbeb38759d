/*
 * Reacts to the first status update of a cast RemoteMediaClient. It unregisters itself, finishes
 * the local player screen if that screen is in front, and opens the expanded cast controls from
 * whichever activity is current. Media errors are ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.cast.ExpandedControlsActivity;

public final class CastEndCallback extends RemoteMediaClient.Callback {
    public final RemoteMediaClient remoteMediaClient;

    @Override
    public final void onMediaError(MediaError error) {
    }

    @Override
    public final void onStatusUpdated() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Removing itself here makes the callback act only once, on the first status update after
        // it is registered.
        remoteMediaClient.callbacks.remove(this);

        if (App.instance.currentActivity instanceof PlayerActivity) {
            App.instance.currentActivity.finish();
        }

        Activity activity = App.instance.currentActivity;
        if (activity != null) {
            Intent intent = new Intent(App.instance.currentActivity, ExpandedControlsActivity.class);
            activity.startActivity(intent);
        }
    }

    public CastEndCallback(RemoteMediaClient remoteMediaClient) {
        super();
        this.remoteMediaClient = remoteMediaClient;
    }
}
