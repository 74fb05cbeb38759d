/*
 * Implements many unrelated callback interfaces on one class, with kind and target selecting the
 * role. The constructors prepare the roles that need work at creation: kind 17 sets a
 * swipe-dismiss behavior's fractions, kind 24 puts a sized cache in target, and any other kind
 * stores the appid preferences and runs the no-backup marker check. Every other role needs target
 * assigned from outside before its callbacks run, because each method casts target to its own type
 * and fails with ClassCastException or NullPointerException otherwise. Only s branches on kind;
 * every other method assumes its own role.
 */
package app.callbacks;

// Kept out of the build: the library roles (Cast analytics, Firebase appid store, Picasso cache, Material insets,
// GMS and Crashlytics callbacks, Measurement glue) that CallbackDispatcher held, moved here unchanged; nothing in
// the app constructs them.

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.Preconditions;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.internal.cast.b2_2;
import com.google.android.gms.internal.cast.f2_2;
import com.google.android.gms.internal.cast.g2_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.p5_2;
import com.google.android.gms.internal.cast.q1_2;
import com.google.android.gms.internal.cast.u1_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import k0.i1_2;
import k0.n0_2;
import k0.o0_2;
import k0.t2_2;

import app.analytics.b4_2;
import app.analytics.e3_2;
import app.analytics.g3_2;
import app.analytics.i3_2;
import app.analytics.w3_2;
import app.analytics.x5_2;

/**
 * The meaning of target depends on kind and on which constructor ran, so each callback casts
 * target to the type that its callback family stores there.
 */
public final class CallbackDispatcherLibrary implements w5.a_2, d7.f_2, g6.d_2, e6.m_2, g6.c_2, u5.j_2, i3_2, k0.c0_2, w7.d0_2, j.m_2, z8.a_2,
        oa.b_2, nc.h_2 {
    /**
     * Every constructor sets this, but only s reads it.
     */
    public int kind;
    /**
     * target is null for kind 17. Roles that no constructor prepares rely on this public field
     * being assigned later.
     */
    public Object target;

    /**
     * Kind 17 leaves target null. The clamps keep both fractions in [0, 1], which yields 0.1 and
     * 0.6 here.
     */
    public CallbackDispatcherLibrary(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 17;
        swipeDismissBehavior.b_3 = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.c = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.a_8 = 0;
    }

    /**
     * Forwards the connection result unchanged to the e6.k_2 in target.
     */
    @Override
    public final void a(c6.b_2 connectionResult) {
        ((e6.k_2) this.target).a(connectionResult);
    }

    @Override
    public final void k(c6.b_2 connectionResult) {
        // A status of 0 continues the connection. Any other status goes to the failed listener, or
        // is dropped when none is set.
        if (connectionResult.b == 0) {
            g6.e_2 client = (g6.e_2) this.target;
            client.b(null, client.p());
            return;
        }
        g6.c_2 failedListener = ((g6.e_2) this.target).a_25;
        if (failedListener != null) {
            failedListener.a(connectionResult);
        }
    }

    /**
     * Kind 24 with an explicit size: target becomes a v5.c0_2 built from maxSize, 1 and this. The
     * Context constructor computes the size instead.
     */
    public CallbackDispatcherLibrary(int maxSize) {
        this.kind = 24;
        this.target = new v5.c0_2(maxSize, 1, this);
    }

    /**
     * Any kind except 24 stores the private appid preferences in target and runs the no-backup
     * check. Kind 24 builds a cache sized from the device's memory class instead.
     */
    public CallbackDispatcherLibrary(Context context, int kind) {
        this.kind = kind;
        if (this.kind != 24) {
            this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
            // This runs after target is assigned, because the check reads and clears the
            // preferences through target.
            ensureNoBackupFile(context);
            return;
        }
        StringBuilder sb = ga.i0_2.a;
        // "activity" is the name behind Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        boolean largeHeap = false;
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            largeHeap = true;
        }
        // The large-heap manifest flag selects which memory class applies.
        int memoryClass = largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        // A seventh of the app's memory class, in bytes.
        this.target = new v5.c0_2((int) (memoryClass * 1048576L / 7L), 1, this);
    }

    /**
     * This shares its lock with clearPreferences, so a check and a clear cannot interleave through
     * this object.
     */
    public final boolean isPreferencesEmpty() {
        boolean isEmpty;
        synchronized (this) {
            isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
        }
        return isEmpty;
    }

    /**
     * commit writes synchronously before returning, and its success flag is ignored.
     */
    public final void clearPreferences() {
        synchronized (this) {
            ((SharedPreferences) this.target).edit().clear().commit();
        }
    }

    /**
     * The marker lives in the no_backup directory, which Android excludes from backup. The
     * preferences are cleared when the marker is missing and they already hold values.
     */
    public final void ensureNoBackupFile(Context context) {
        Object ignoredLock = androidx.core.content.ContextCompat.sLock;
        File file;
        // From API 21 the directory comes from b0.d_2.c. Earlier versions build dataDir/no_backup
        // by hand and create it under the ContextCompat.sSync lock.
        if (Build.VERSION.SDK_INT >= 21) {
            file = b0.d_2.c(context);
        } else {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            File file2 = new File(applicationInfo.dataDir, "no_backup");
            file = file2;
            synchronized (androidx.core.content.ContextCompat.sSync) {
                // A failure here is ignored. createNewFile below then throws IOException, which is
                // caught, and the preferences stay untouched until the next construction.
                if (!file2.exists() && !file2.mkdirs()) {
                    file2.getPath();
                }
            }
        }
        // A restore from backup brings the preferences back without this marker, so the next
        // construction finds it missing and clears them. An existing marker skips the check.
        File file3 = new File(file, "com.google.android.gms.appid-no-backup");
        if (!file3.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, so only the
                // call that actually creates the marker clears the preferences.
                if (file3.createNewFile() && !isPreferencesEmpty()) {
                    clearPreferences();
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG. The IOException message is read only when that level is
                // loggable and is otherwise dropped.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public final void o(u5.h_2 session) {
        CastSession castSession = (CastSession) session;
        o1_2.a.a("onSessionStarting");
        ((o1_2) this.target).a_7 = castSession;
        // An existing a_5 is only logged, and e() runs either way.
        if (((o1_2) this.target).a_5 != null) {
            o1_2.a.c("Start a session while there's already an active session. Create a new one.");
        }
        ((o1_2) this.target).e();
        o1_2 analyticsManager = (o1_2) this.target;
        u1_2 factory = analyticsManager.a_11;
        // a_5 is read after e() has run, so the record is built from whatever session e() left
        // there.
        q1_2 analyticsSession = analyticsManager.a_5;
        f2_2 recordBuilder = factory.c(analyticsSession);
        // The record is amended with an extra event only when the session's c is 1.
        if (analyticsSession.c == 1) {
            p5_2 eventBuilder = b2_2.m(recordBuilder.d());
            eventBuilder.c();
            b2_2.s((b2_2) eventBuilder.b, 17);
            recordBuilder.e((b2_2) eventBuilder.a());
        }
        // Every session callback sends its record through a_10.e, each with its own number.
        g2_2 record = (g2_2) recordBuilder.a();
        ((o1_2) this.target).a_10.e(record, 221);
    }

    @Override
    public final void p(u5.h_2 session, String sessionId) {
        CastSession castSession = (CastSession) session;
        o1_2.a.a("onSessionStarted with sessionId = %s", sessionId);
        ((o1_2) this.target).a_7 = castSession;
        ((o1_2) this.target).d();
        o1_2 analyticsManager = (o1_2) this.target;
        q1_2 analyticsSession = analyticsManager.a_5;
        // The id is stored on a_5 before c() builds the record, so the record is made from a
        // session that already holds it.
        analyticsSession.c_3 = sessionId;
        g2_2 record = (g2_2) analyticsManager.a_11.c(analyticsSession).a();
        ((o1_2) this.target).a_10.e(record, 222);
        // This is the same closing sequence as in f: the static b on target, then f().
        o1_2.b((o1_2) this.target);
        ((o1_2) this.target).f();
    }

    /**
     * Error callbacks b, e and r share this body: store the session and pass the error to the
     * static o1_2.a.
     */
    @Override
    public final void b(u5.h_2 session, int error) {
        CastSession castSession = (CastSession) session;
        ((o1_2) this.target).a_7 = castSession;
        o1_2.a((o1_2) this.target, error);
    }

    @Override
    public final void h(u5.h_2 session, String sessionId) {
        CastSession castSession = (CastSession) session;
        Logger logger = o1_2.a;
        logger.d("onSessionResuming with sessionId = %s", sessionId);
        o1_2 analyticsManager = (o1_2) this.target;
        analyticsManager.a_7 = castSession;
        // The preferences are taken from the target before the branch, so the restore path below
        // can read them.
        SharedPreferences sharedPreferences = analyticsManager.a_9;
        // An already valid in-memory session is reused. Otherwise the session is rebuilt from
        // preferences and, failing that, created fresh.
        if (analyticsManager.h(sessionId)) {
            logger.d("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Preconditions.checkNotNull(analyticsManager.a_5);
        } else {
            Logger ignoredSessionLogger = q1_2.a;
            // Restore the saved analytics session; it stays null when any required key is missing.
            q1_2 restore = null;
            // With no preferences, restore stays null, and a_5 is still set to null before h is
            // asked a second time.
            if (sharedPreferences != null) {
                q1_2 candidate = new q1_2(sharedPreferences.getBoolean("is_app_backgrounded", false));
                candidate.b_5 = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                if (sharedPreferences.contains("application_id")) {
                    candidate.a_5 = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        candidate.b_4 = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            candidate.a_7 = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                candidate.a_8 = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    candidate.c_3 = sharedPreferences.getString("receiver_session_id", "");
                                    // These keys are not checked, so missing values fall back to 0
                                    // or an empty string.
                                    candidate.b_3 = sharedPreferences.getInt("device_capabilities", 0);
                                    candidate.d = sharedPreferences.getString("device_model_name", "");
                                    candidate.c = sharedPreferences.getInt("analytics_session_start_type", 0);
                                    restore = candidate;
                                }
                            }
                        }
                    }
                }
            }
            // a_5 is overwritten even when restore is null, which drops any session that was
            // there.
            analyticsManager.a_5 = restore;
            if (analyticsManager.h(sessionId)) {
                logger.d("Use the restored ApplicationAnalyticsSession if it is valid.");
                Preconditions.checkNotNull(analyticsManager.a_5);
                // The static counter must stay ahead of every session id in use. It restarts one
                // past the restored id, or advances by one for a new session.
                q1_2.b = analyticsManager.a_5.a_7 + 1L;
            } else {
                logger.d("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                q1_2 applicationAnalyticsSession = new q1_2(analyticsManager.a_8);
                q1_2.b += 1L;
                analyticsManager.a_5 = applicationAnalyticsSession;
                CastSession currentSession = analyticsManager.a_7;
                // b_5 is true only when a current session exists and its a_12.a_10 is set.
                applicationAnalyticsSession.b_5 = currentSession != null && currentSession.a_12.a_10;
                Logger ignoredContextLogger = CastContext.a_5;
                // Reading the cast context is only allowed on the main thread.
                Preconditions.checkMainThread("Must be called from the main thread.");
                CastContext castContext = CastContext.a;
                Preconditions.checkNotNull(castContext);
                // CastContext.a is the static instance read here; checkNotNull throws when it is
                // null.
                applicationAnalyticsSession.a_5 = castContext.a().a;
                q1_2 applicationAnalyticsSession2 = analyticsManager.a_5;
                Preconditions.checkNotNull(applicationAnalyticsSession2);
                // A new session takes the requested id. A restored one keeps the c_3 it was saved
                // with.
                applicationAnalyticsSession2.c_3 = sessionId;
            }
        }
        Preconditions.checkNotNull(((o1_2) this.target).a_5);
        o1_2 manager = (o1_2) this.target;
        f2_2 recordBuilder = manager.a_11.c(manager.a_5);
        // The first builder starts from d(), gets s(..., 10) and is stored back with e().
        p5_2 eventBuilder = b2_2.m(recordBuilder.d());
        eventBuilder.c();
        b2_2.s((b2_2) eventBuilder.b, 10);
        recordBuilder.e((b2_2) eventBuilder.a());
        // The second builder is taken from d() after e() stored the first, so it starts from
        // whatever e() left. Its q(..., true) result is attached through g2_2.q after
        // recordBuilder.c().
        p5_2 resumeBuilder = b2_2.m(recordBuilder.d());
        resumeBuilder.c();
        b2_2.q((b2_2) resumeBuilder.b, true);
        recordBuilder.c();
        g2_2.q((g2_2) recordBuilder.b, (b2_2) resumeBuilder.a());
        g2_2 record = (g2_2) recordBuilder.a();
        ((o1_2) this.target).a_10.e(record, 226);
    }

    @Override
    public final void f(u5.h_2 session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        o1_2.a.a("onSessionResumed with wasSuspended = %b", Boolean.valueOf(wasSuspended));
        ((o1_2) this.target).a_7 = castSession;
        ((o1_2) this.target).d();
        Preconditions.checkNotNull(((o1_2) this.target).a_5);
        o1_2 analyticsManager = (o1_2) this.target;
        f2_2 recordBuilder = analyticsManager.a_11.c(analyticsManager.a_5);
        p5_2 eventBuilder = b2_2.m(recordBuilder.d());
        eventBuilder.c();
        // This is the same attach step as in h, but q gets wasSuspended instead of true, and no s
        // event is added first.
        b2_2.q((b2_2) eventBuilder.b, wasSuspended);
        recordBuilder.c();
        g2_2.q((g2_2) recordBuilder.b, (b2_2) eventBuilder.a());
        g2_2 record = (g2_2) recordBuilder.a();
        ((o1_2) this.target).a_10.e(record, 227);
        o1_2.b((o1_2) this.target);
        ((o1_2) this.target).f();
    }

    /**
     * Same body as b: store the session and pass the error to o1_2.a.
     */
    @Override
    public final void e(u5.h_2 session, int error) {
        CastSession castSession = (CastSession) session;
        ((o1_2) this.target).a_7 = castSession;
        o1_2.a((o1_2) this.target, error);
    }

    @Override
    public final void j(u5.h_2 session, int reason) {
        CastSession castSession = (CastSession) session;
        o1_2.a.a("onSessionSuspended with reason = %d", Integer.valueOf(reason));
        ((o1_2) this.target).a_7 = castSession;
        ((o1_2) this.target).d();
        Preconditions.checkNotNull(((o1_2) this.target).a_5);
        o1_2 analyticsManager = (o1_2) this.target;
        // Unlike the other callbacks, which build through c(), the record comes straight from
        // a_11.a with the session and the reason.
        g2_2 record = analyticsManager.a_11.a(analyticsManager.a_5, reason);
        ((o1_2) this.target).a_10.e(record, 225);
        o1_2.b((o1_2) this.target);
        o1_2 manager = (o1_2) this.target;
        // Suspension cancels the pending a_14 posted on a_13, so it does not run while the session
        // is suspended.
        manager.a_13.removeCallbacks(manager.a_14);
    }

    /**
     * Same body as b and e.
     */
    @Override
    public final void r(u5.h_2 session, int error) {
        CastSession castSession = (CastSession) session;
        ((o1_2) this.target).a_7 = castSession;
        o1_2.a((o1_2) this.target, error);
    }


    /**
     * The handler holds the controller's lock while the crash task is queued and waited on. Any
     * failure from that wait is swallowed so the crash path itself never throws.
     */
    public final void uncaughtException(n5.l_2 settings, Thread thread, Throwable th) {
        b9.o_2 controller = (b9.o_2) this.target;
        synchronized (controller) {
            String.valueOf(th);
            thread.getName();
            // The time is taken inside the lock, so crashes passing through the same controller
            // are stamped in the order they are handled.
            long currentTimeMillis = System.currentTimeMillis();
            d7.q_2 task = controller.a_9.M(new b9.l_2(controller, currentTimeMillis, th, thread, settings));
            try {
                b9.RequestCreator.a(task);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final t2_2 s(View view, t2_2 insets) {
        switch (this.kind) {
            case 10: {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WeakHashMap ignoredMap = i1_2.a_7;
                t2_2 newInsets;
                // The insets are kept only when n0_2.b holds for the bar, and null is stored
                // otherwise. Layout is requested only when the stored value actually changes.
                if (n0_2.b(appBarLayout)) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!j0.b_2.a(appBarLayout.a_10, newInsets)) {
                    appBarLayout.a_10 = newInsets;
                    // Drawing stays disabled unless a_7 is set and there is a positive top inset.
                    appBarLayout.setWillNotDraw(!(appBarLayout.a_7 != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // The incoming insets are returned unchanged whether or not they were stored.
                return insets;
            }
            // Every kind other than 10 expects an e8.k_2 in target. Insets b, c and d go into its
            // e, f and g, and then its e() runs.
            default:
                ((e8.k_2) this.target).e = insets.b();
                ((e8.k_2) this.target).f = insets.c();
                ((e8.k_2) this.target).g = insets.d();
                ((e8.k_2) this.target).e();
                return insets;
        }
    }

    /**
     * The insets are added onto the padding object in place. In RTL, the right inset goes to start
     * and the left to end. For example, in LTR a start of 16 with a left inset of 24 becomes 40.
     */
    @Override
    public final t2_2 d(View view, t2_2 insets, g1.d_2 padding) {
        // padding.b is passed through untouched, while d, a and c grow in place. Reusing one
        // padding object across calls adds the insets again each time.
        padding.d = insets.b() + padding.d;
        WeakHashMap ignoredMap = i1_2.a_7;
        boolean isRtl = o0_2.d(view) == 1;
        int leftInset = insets.c();
        int rightInset = insets.d();
        int start = padding.a += isRtl ? rightInset : leftInset;
        int end = padding.c += isRtl ? leftInset : rightInset;
        o0_2.k(view, start, padding.b, end, padding.d);
        return insets;
    }

    /**
     * Only records the session on target; unlike the other session callbacks, it sends no record.
     */
    @Override
    public final void u(u5.h_2 session) {
        ((o1_2) this.target).a_7 = (CastSession) session;
    }

    /**
     * Listeners are deduplicated by equals under the registry lock. Remote registration happens
     * outside the lock.
     */
    public final void addListener(t8.b_2 listener) {
        g1_2 measurementRegistry = (g1_2) this.target;
        c1_2 measurementEventListener;
        synchronized (measurementRegistry.a_12) {
            for (int i = 0; i < measurementRegistry.a_12.size(); i++) {
                // Only the first element of each pair, the caller's listener, is compared.
                if (listener.equals(((Pair) measurementRegistry.a_12.get(i)).first)) {
                    return;
                }
            }
            // The pair links the caller's listener to its c1_2 wrapper, and the wrapper is what
            // gets registered.
            measurementEventListener = new c1_2(listener);
            measurementRegistry.a_12.add(new Pair(listener, measurementEventListener));
        }
        if (measurementRegistry.a_7 != null) {
            try {
                measurementRegistry.a_7.registerOnMeasurementEventListener(measurementEventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            }
        }
        // This fallback runs when there is no service or when the direct registration threw.
        measurementRegistry.b(new r0_2(measurementRegistry, measurementEventListener, 1));
    }

    @Override
    public final void n(g6.i_2 client, Object taskSource) {
        try {
            // A null target writes the 0 flag below, so the request may be absent.
            Parcelable request = (g6.n_2) this.target;
            g6.e_2 gmsClient = (i6.c_2) client;
            d7.j_2 completionSource = (d7.j_2) taskSource;
            // The service comes from q() on the client, which must be an i6.c_2 or the cast
            // throws.
            r6.a_2 service = (i6.a_2) gmsClient.q();
            Parcel data = Parcel.obtain();
            // The interface token goes first, as Binder expects, so the receiving side can check
            // which interface the call is for.
            data.writeInterfaceToken(service.a_7);
            int ignoredFlag = r6.b_2.a;
            // A 0 or 1 presence flag precedes the parcelable, so the receiver can tell a null
            // request apart.
            if (request == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            }
            try {
                // Transaction code 1 is sent with flag 1, which is one-way in IBinder, so no reply
                // parcel is needed. The data parcel is recycled even if the call throws.
                service.a_5.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
            // The task completes with null once the transaction has been handed off, without
            // waiting for any result.
            completionSource.b(null);
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException leave unchanged even though the interface
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the bundle to the s8 object in target with the literal strings "clx" and "_ae".
     */
    @Override
    public final void l(Bundle bundle) {
        ((s8.b_2) ((s8.a_2) this.target)).a("clx", "_ae", bundle);
    }

    @Override
    public final boolean H(j.o_2 menuBuilder, MenuItem menuItem) {
        x7.k_2 owner = (x7.k_2) this.target;
        int ignoredValue = x7.k_2.a;
        // This returns true only when a_7 is set and its b rejects the item.
        return owner.a_7 != null && !((bc.j_2) owner.a_7).b(menuItem);
    }

    @Override
    public final void t(j.o_2 menuBuilder) {
    }

    /**
     * The result must be a Bundle, or the cast throws; it is passed to v5.e_2.b0 with the fixed
     * key.
     */
    @Override
    public final void c(Object result) {
        CastContext castContext = (CastContext) this.target;
        v5.e_2.b0((Bundle) result, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    @Override
    public final void q(Bitmap bitmap) {
        Logger ignoredLogger = w5.k_2.a;
        // This stays null when no bitmap arrives, and null is then forwarded to target with 0.
        Bitmap bitmap3 = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float f = width;
            int height = bitmap.getHeight();
            // Letterbox the image into a 16:9 bitmap of the same width.
            int targetHeight = (int) (9.0f * f / 16.0f + 0.5f);
            // The source keeps its own size and is centred vertically. A source taller than the
            // target gets a negative top and is cropped equally above and below.
            float top = (targetHeight - height) / 2.0f;
            RectF rectF = new RectF(0.0f, top, f, height + top);
            Bitmap.Config config = bitmap.getConfig();
            // getConfig can return null for some bitmaps, so ARGB_8888 is used then.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmap3 = Bitmap.createBitmap(width, targetHeight, config);
            new Canvas(bitmap3).drawBitmap(bitmap, null, rectF, null);
        }
        ((w5.k_2) this.target).f(bitmap3, 0);
    }

    @Override
    public final void g() {
    }

    @Override
    public final void i(boolean value) {
    }

    public final void log(int level, String message, List args, boolean isService, boolean isInternal) {
        e3_2 logger;
        // Levels 1, 2, 4 and 5 map to cases 0, 1, 3 and 4. Every other level, including 3, uses
        // the default logger.
        switch (level - 1) {
            case 0:
                g3_2 monitor1 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                // b4_2.k is called on the monitor before each of its fields is read, in every
                // branch.
                b4_2.k(monitor1);
                logger = monitor1.h;
                break;
            case 1:
                // For levels 2 and 5, the service flag wins over the internal flag when choosing
                // the logger.
                if (!isService) {
                    if (isInternal) {
                        g3_2 monitor2 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                        b4_2.k(monitor2);
                        logger = monitor2.a_8;
                        break;
                    } else {
                        g3_2 monitor3 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                        b4_2.k(monitor3);
                        logger = monitor3.c;
                        break;
                    }
                } else {
                    g3_2 monitor4 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                    b4_2.k(monitor4);
                    logger = monitor4.b;
                    break;
                }
            case 3:
                g3_2 monitor5 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                b4_2.k(monitor5);
                logger = monitor5.i;
                break;
            case 4:
                if (!isService) {
                    if (isInternal) {
                        g3_2 monitor6 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                        b4_2.k(monitor6);
                        logger = monitor6.d;
                        break;
                    } else {
                        g3_2 monitor7 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                        b4_2.k(monitor7);
                        logger = monitor7.f;
                        break;
                    }
                } else {
                    g3_2 monitor8 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                    b4_2.k(monitor8);
                    logger = monitor8.e;
                    break;
                }
            default:
                g3_2 monitor9 = ((b4_2) ((i0.l_2) (w3_2) this.target).a).a_19;
                b4_2.k(monitor9);
                logger = monitor9.g;
                break;
        }
        // The argument count picks the logger overload. With one argument, the argument is passed
        // before the message.
        switch (args.size()) {
            case 0:
                logger.b(message);
                return;
            case 1:
                logger.c(args.get(0), message);
                return;
            case 2:
                logger.d(message, args.get(0), args.get(1));
                return;
            case 3:
                logger.e(message, args.get(0), args.get(1), args.get(2));
                return;
            // With more than three arguments, only the message is logged and all arguments are
            // dropped.
            default:
                logger.b(message);
        }
    }

    /**
     * Forwards all five values unchanged to l on the x5_2 in target.
     */
    @Override
    public final void m(String appId, int status, Throwable error, byte[] response, Map headers) {
        ((x5_2) this.target).l(appId, status, error, response, headers);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so nothing checked is declared. The
        // cast is erased, and the original throwable is thrown as it is. Because the method never
        // returns, callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
