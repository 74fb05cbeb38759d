// Stand-in for an obfuscated click listener that the Cast expanded controller uses; kind 5 skips the receiver's current ad.
package e;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import live.plpro.cast.ExpandedControlsActivity;

public class c_2 implements View.OnClickListener {
    public final ExpandedControlsActivity activity;
    public final int kind;

    public c_2(ExpandedControlsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RemoteMediaClient client = activity.getRemoteMediaClient();
        if (kind == 5 && client != null) client.skipAd();
    }
}
