// Stand-in for the Cast SDK's RemoteMediaClient.Callback.
package support;

import com.google.android.gms.cast.MediaError;

public abstract class MediaClientCallback {
    public void onStatusUpdated() {
    }

    public void onMediaError(MediaError error) {
    }
}
