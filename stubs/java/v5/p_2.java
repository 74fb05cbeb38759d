// Stand-in for the Cast SDK's pending RemoteMediaClient request (obfuscated); kind 3 stops the current media.
package v5;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class p_2 implements Runnable {
    public final RemoteMediaClient client;
    public final int kind;

    public p_2(RemoteMediaClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) client.stop();
    }
}
