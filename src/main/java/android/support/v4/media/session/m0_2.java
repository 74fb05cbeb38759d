/*
 * Binder-side stub forwarding controller calls to a session, with mode b fixing the session type:
 * mode 0 expects an n0_2 and serves every method, while other modes expect a g0_2 and serve only
 * c, k, w and Y, the rest throwing AssertionError. In mode 0 state is read under the n0_2 lock
 * a_11. Callback registration records Binder.getCallingPid and getCallingUid, which name the
 * remote caller only while an incoming binder call is being handled, so k and w must run on that
 * call.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import mediacompat.ControllerInfo;
import volume.RemoteVolume;

public final class m0_2 extends d_2 {
    public final int b;
    public final b0_2 a;

    /**
     * Registers only when the g0_2 flag a_10 is clear, using a fixed controller package name with
     * the binder caller's pid and uid.
     */
    private void d0(b_2 callback) {
        if (!((g0_2) this.a).a_10) {
            int callingPid = Binder.getCallingPid();
            int callingUid = Binder.getCallingUid();
            ControllerInfo controllerInfo = new ControllerInfo("android.media.session.MediaController", callingPid, callingUid);
            g0_2 session = (g0_2) this.a;
            session.a_11.register(callback, controllerInfo);
            synchronized (session.a_9) {
                session.getClass();
            }
        }
    }

    /**
     * Unregisters the callback whatever the session's flags.
     */
    private void e0(b_2 callback) {
        g0_2 session = (g0_2) this.a;
        session.a_11.unregister(callback);
        Binder.getCallingPid();
        Binder.getCallingUid();
        synchronized (session.a_9) {
            session.getClass();
        }
    }

    /**
     * a0, b0 and c0 all call n0_2.u with the command and two zero ints, differing only in whether
     * an object and bundle are passed; they rely on the n0_2 backing of mode 0.
     */
    public final void a0(int command) {
        ((n0_2) this.a).u(command, 0, 0, null, null);
    }

    public final void b0(int command, Object obj) {
        ((n0_2) this.a).u(command, 0, 0, obj, null);
    }

    public final void c0(int command, Object obj, Bundle bundle) {
        ((n0_2) this.a).u(command, 0, 0, obj, bundle);
    }

    /**
     * Returns the n0_2 field b read under the a_11 lock.
     */
    @Override
    public final PendingIntent V() {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                synchronized (session.a_11) {
                    return session.b;
                }
            default:
                throw new AssertionError();
        }
    }

    public final void Y() {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                synchronized (session.a_11) {
                    session.getClass();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Volume type 2 reports the remote volume's control type, maximum and current level; any other
     * type reports the stream's maximum and current level from a_19 with control type 2, in the
     * order type, stream, control, max, current.
     */
    public final ParcelableVolumeInfo Z() {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                synchronized (session.a_11) {
                    b0_2 source = this.a;
                    int volumeType = ((n0_2) source).b_6;
                    int stream = ((n0_2) source).c;
                    RemoteVolume remoteVolume = ((n0_2) source).a_10;
                    if (volumeType == 2) {
                        int controlType = remoteVolume.controlType;
                        int currentVolume = remoteVolume.currentVolume;
                        return new ParcelableVolumeInfo(volumeType, stream, controlType, remoteVolume.maxVolume, currentVolume);
                    }
                    int maxVolume = ((n0_2) source).a_19.getStreamMaxVolume(stream);
                    int streamVolume = ((n0_2) this.a).a_19.getStreamVolume(stream);
                    return new ParcelableVolumeInfo(volumeType, stream, 2, maxVolume, streamVolume);
                }
            default:
                throw new AssertionError();
        }
    }

    public final Bundle b() {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                synchronized (session.a_11) {
                    return session.b_3;
                }
            default:
                throw new AssertionError();
        }
    }

    /**
     * Mode 0 copies state and metadata under the lock and combines them with w_2.u outside it;
     * other modes read the g0_2 fields without locking.
     */
    @Override
    public final PlaybackStateCompat c() {
        switch (this.b) {
            case 0:
                PlaybackStateCompat state;
                MediaMetadataCompat metadata;
                n0_2 session = (n0_2) this.a;
                synchronized (session.a_11) {
                    b0_2 source = this.a;
                    state = ((n0_2) source).a_5;
                    metadata = ((n0_2) source).a;
                }
                return w_2.u(state, metadata);
            default:
                g0_2 sessionImpl = (g0_2) this.a;
                return w_2.u(sessionImpl.a_5, sessionImpl.a);
        }
    }

    @Override
    public final MediaMetadataCompat e() {
        switch (this.b) {
            case 0:
                return ((n0_2) this.a).a;
            default:
                throw new AssertionError();
        }
    }

    /**
     * If the n0_2 flag a_13 is set, the callback's u is called at once, any exception is swallowed
     * and nothing is registered. Otherwise the caller's uid is mapped to a package name, falling
     * back to a fixed controller name when that is null or empty.
     */
    @Override
    public final void k(b_2 callback) {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                if (session.a_13) {
                    try {
                        callback.u();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    int callingPid = Binder.getCallingPid();
                    int callingUid = Binder.getCallingUid();
                    String packageName = session.a_16.getPackageManager().getNameForUid(callingUid);
                    if (TextUtils.isEmpty(packageName)) {
                        packageName = "android.media.session.MediaController";
                    }
                    ControllerInfo controllerInfo = new ControllerInfo(packageName, callingPid, callingUid);
                    session.a_12.register(callback, controllerInfo);
                    synchronized (session.a_11) {
                        session.getClass();
                    }
                    return;
                }
            default:
                d0(callback);
                return;
        }
    }

    /**
     * o, pause and stop forward command codes 7, 12 and 13 through a0, only in mode 0.
     */
    @Override
    public final void o() {
        switch (this.b) {
            case 0:
                a0(7);
                return;
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final void pause() {
        switch (this.b) {
            case 0:
                a0(12);
                return;
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final void stop() {
        switch (this.b) {
            case 0:
                a0(13);
                return;
            default:
                throw new AssertionError();
        }
    }

    /**
     * Mode 0 unregisters from the n0_2 list a_12; other modes use e0.
     */
    @Override
    public final void w(b_2 callback) {
        switch (this.b) {
            case 0:
                n0_2 session = (n0_2) this.a;
                session.a_12.unregister(callback);
                Binder.getCallingPid();
                Binder.getCallingUid();
                synchronized (session.a_11) {
                    session.getClass();
                }
                return;
            default:
                e0(callback);
                return;
        }
    }

    /**
     * mode becomes b and decides which session type source is cast to.
     */
    public m0_2(b0_2 source, int mode) {
        super();
        this.b = mode;
        this.a = source;
    }
}
