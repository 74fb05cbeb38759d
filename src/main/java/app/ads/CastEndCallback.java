package app.ads;

import android.app.Activity;
import android.content.Intent;

import checks.Preconditions;

import com.google.android.gms.cast.MediaError;

import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.cast.ExpandedControlsActivity;

import support.MediaClientCallback;
import support.SessionManager;

/**
 * Runs once. On the first status update it unregisters itself, closes the local player screen and
 * opens the expanded cast controls.
 */
public final class CastEndCallback extends MediaClientCallback {
    public final SessionManager sessionManager;

    @Override
    public final void onMediaError(MediaError error) {
    }

    @Override
    public final void onStatusUpdated() {
        SessionManager sessionManager = this.sessionManager;
        // The callback list must only be changed from the main thread.
        Preconditions.checkMainThread("Must be called from the main thread.");
        sessionManager.callbacks.remove(this);

        if (App.instance.currentActivity instanceof PlayerActivity) {
            App.instance.currentActivity.finish();
        }

        Activity activity = App.instance.currentActivity;
        if (activity != null) {
            Intent intent = new Intent(App.instance.currentActivity, ExpandedControlsActivity.class);
            activity.startActivity(intent);
        }
    }

    public CastEndCallback(SessionManager sessionManager) {
        super();
        this.sessionManager = sessionManager;
    }
}
