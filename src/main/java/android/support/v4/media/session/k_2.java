/*
 * Abstract callback that also watches a binder, posting what code 8 through c when it dies. Events
 * sent with c travel through an i_2 handler attached by d; while no handler is attached they are
 * dropped.
 */
package android.support.v4.media.session;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;

public abstract class k_2 implements IBinder.DeathRecipient {
    public j_2 a_7;
    public final h_2 a_5;
    public i_2 a;

    public abstract void a(MediaMetadataCompat mediaMetadataCompat);

    public abstract void b();

    /**
     * SDK 21 and later get an h_2 wrapper; earlier releases leave a_5 null and use j_2 in a_7.
     */
    public k_2() {
        if (Build.VERSION.SDK_INT >= 21) {
            this.a_5 = new h_2(this);
        } else {
            this.a_5 = null;
            this.a_7 = new j_2(this);
        }
    }

    @Override
    public final void binderDied() {
        c(8, null, null);
    }

    public final void c(int what, Object obj, Bundle bundle) {
        i_2 messageHandler = this.a;
        if (messageHandler != null) {
            Message obtainMessage = messageHandler.obtainMessage(what, obj);
            obtainMessage.setData(bundle);
            obtainMessage.sendToTarget();
        }
    }

    /**
     * A null handler detaches: the i_2 flag a_5 is cleared and its queued messages removed before
     * a is nulled. Otherwise a new i_2 on the handler's looper replaces a.
     */
    public final void d(Handler handler) {
        if (handler == null) {
            i_2 messageHandler = this.a;
            if (messageHandler != null) {
                messageHandler.a_5 = false;
                messageHandler.removeCallbacksAndMessages(null);
                this.a = null;
                return;
            }
            return;
        }
        this.a = new i_2(this, handler.getLooper());
        this.a.a_5 = true;
    }
}
