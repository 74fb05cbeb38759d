// Stand-in for the Cast SDK's expanded-controller session listener (obfuscated): the screen closes when the session ends; also the type of the ad-image loader's callback.
package y5;

import android.app.Activity;

import com.google.android.gms.cast.framework.CastSession;

import com.google.android.gms.cast.framework.SessionManagerListener;


public class d_2 implements SessionManagerListener {
    public final Activity activity;
    public final int kind;

    public d_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public d_2(Activity activity) {
        this(activity, 1);
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        activity.finish();
    }
}
