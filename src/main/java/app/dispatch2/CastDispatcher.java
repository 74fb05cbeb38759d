/*
 * Each instance wraps one target object plus an integer kind, and every method casts target to the
 * type it expects before forwarding to it. Which methods work on an instance therefore depends on
 * what target holds; calling a method meant for another target type throws ClassCastException.
 * Methods q, f, c and runTask switch on kind, and their default branches treat target as a
 * CountDownLatch, so d, f and c can release a thread blocked in runTask. The remaining methods
 * handle image-load results, swipe dismissal, window insets, media request completion, Cast
 * analytics setup, analytics session start, scheduler configuration, seek and load-request
 * handling, and content-provider reads.
 */
package app.dispatch2;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.common.internal.Preconditions;
import androidx.collection.ArrayMap;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.media.session.w_2;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.cast.r3_2;
import com.google.android.gms.internal.cast.y_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.u9_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import d7.f_2;
import d7.j_2;
import d7.k_2;
import d7.q_2;

import e6.m_2;
import e6.n_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import k0.c0_2;
import k0.i1_2;
import k0.n0_2;
import k0.o0_2;
import k0.r2_2;
import k0.t2_2;

import l0.u_2;

import live.plpro.cast.ExpandedControlsActivity;

import n5.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.d0_2;
import app.callbacks.e0_2;
import app.callbacks.z_2;

import com.google.android.gms.cast.framework.SessionManager;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import v5.r_2;
import v5.t_2;

import app.analytics.b4_2;
import app.analytics.g3_2;
import app.analytics.q3_2;
import app.analytics.r5_2;
import app.analytics.t3_2;
import app.analytics.x2_2;
import app.analytics.y4_2;

import app.cast.o_2;

/**
 * The long interface list lets one instance be passed wherever any of these callbacks is expected.
 * The constructor and target decide which of them are actually usable.
 */
public final class CastDispatcher implements k5.b_2, w5.a_2, o_2, f_2, m_2, g6.b_2, d7.e_2, d7.c_2, u_2, l7.a_2, c0_2, j.m_2 {

    /**
     * Chooses the branch in q, f, c and runTask. It is public and not final, so changing it after
     * construction redirects later calls to a different cast of the same target.
     */
    public int kind;
    /**
     * Set once by a constructor. Its runtime type must match the cast made by whichever method is
     * called.
     */
    public final Object target;

    /**
     * Pairs a toggle group target with kind 23.
     */
    public CastDispatcher(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 23);
    }

    /**
     * The caller must pair kind with a target of the type that the matching switch branch casts
     * to.
     */
    public CastDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void q(Bitmap bitmap) {
        // Kind 6 forwards every bitmap, including null, to the loader. Every other kind ignores a
        // null bitmap.
        switch (kind) {
            case 6:
                {
                    w5.k_2 loader = (w5.k_2) target;
                    Logger logger = w5.k_2.a;
                    // The loader receives the bitmap together with the fixed argument 3.
                    loader.f(bitmap, 3);
                    return;
                }
            default:
                if (bitmap != null) {
                    y_2 binder = (y_2) target;
                    View placeholder = binder.a_8;
                    if (placeholder != null) {
                        // 4 is View.INVISIBLE, so the placeholder keeps its layout space while
                        // hidden.
                        placeholder.setVisibility(4);
                    }
                    ImageView imageView = binder.a;
                    // 0 is View.VISIBLE. The image is shown before the follow-up dispatcher runs.
                    imageView.setVisibility(0);
                    imageView.setImageBitmap(bitmap);
                    CastDispatcher castDispatcher = binder.a_5;
                    if (castDispatcher != null) {
                        // The nested dispatcher's runTask branches on its own kind, not on this
                        // one.
                        castDispatcher.runTask();
                    }
                }
                return;
        }
    }

    @Override
    public final boolean y(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        // Nothing moves unless the behavior accepts the view. In that case the method returns true
        // to signal that it handled the swipe.
        boolean swipeable = swipeDismissBehavior.s(view);
        if (swipeable) {
            WeakHashMap viewTags = i1_2.a_7;
            boolean isRtl = o0_2.d(view) == 1;
            int direction = swipeDismissBehavior.a_8;
            // Picks the offset sign. Direction 0 in right-to-left layout, or direction 1 in
            // left-to-right layout, produces a negative offset. Example: width 300, direction 1,
            // left-to-right gives -300.
            boolean towardsStart = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
            int width = view.getWidth();
            i1_2.m(view, towardsStart ? -width : width);
            // The view is made fully transparent after the offset, before the listener is told.
            view.setAlpha(0.0f);
            CastDispatcher castDispatcher = swipeDismissBehavior.a;
            if (castDispatcher != null) {
                // hideView removes the view from layout only while it still has a parent, and it
                // always notifies its own target.
                castDispatcher.hideView(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final t2_2 s(View view, t2_2 windowInsetsCompat) {
        w7.t_2 insetsLayout = (w7.t_2) target;
        // The Rect is created on first use and then reused, so later inset changes overwrite the
        // same object.
        if (insetsLayout.a == null) {
            insetsLayout.a = new Rect();
        }
        // The four inset values are stored in the argument order of Rect.set.
        insetsLayout.a.set(windowInsetsCompat.c(), windowInsetsCompat.e(), windowInsetsCompat.d(), windowInsetsCompat.b());
        com.google.android.material.internal.NavigationMenuPresenter menuPresenter = ((NavigationView) insetsLayout).presenter;
        int top = windowInsetsCompat.e();
        // Top padding is recomputed only when the top inset changes. It is applied only while headerLayout
        // has no children and b_4 is set.
        if (menuPresenter.o != top) {
            menuPresenter.o = top;
            int topPadding = (menuPresenter.headerLayout.getChildCount() == 0 && menuPresenter.b_4) ? menuPresenter.o : 0;
            View menuView = menuPresenter.a_11;
            menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
        }
        View menuView2 = menuPresenter.a_11;
        // Only the bottom padding follows the insets here. The top padding set just above, or the
        // existing one, is kept.
        menuView2.setPadding(0, menuView2.getPaddingTop(), 0, windowInsetsCompat.b());
        // The presenter's a_10 view receives the same insets object unchanged.
        i1_2.b(menuPresenter.a_10, windowInsetsCompat);
        r2_2 insetsImpl = windowInsetsCompat.a_5;
        // Drawing is turned off when j() equals d0.c_2.a or when a_7 is null.
        insetsLayout.setWillNotDraw(insetsImpl.j().equals(d0.c_2.a) || insetsLayout.a_7 == null);
        n0_2.k(insetsLayout);
        // The return value comes from the insets implementation's c(), not from the original
        // argument.
        return insetsImpl.c();
    }

    @Override
    public final boolean H(j.o_2 menu, MenuItem menuItem) {
        NavigationView navigationView = (NavigationView) target;
        // Returns false when no a_9 listener is set. Otherwise the listener's answer decides
        // whether the item was handled.
        return navigationView.a_9 != null && ((bc.j_2) navigationView.a_9).b(menuItem);
    }

    /**
     * Deliberately left empty; this callback needs no action.
     */
    @Override
    public final void t(j.o_2 menu) {
    }

    @Override
    public final void f(Exception exception) {
        // Kind 13 logs the failure and passes 100 to the session store. Every other kind only
        // counts down the latch.
        switch (kind) {
            case 13:
                {
                    com.google.android.gms.internal.cast.u_2 sessionStore = (com.google.android.gms.internal.cast.u_2) target;
                    Object[] args = new Object[0];
                    com.google.android.gms.internal.cast.u_2.a.c("Fail to store SessionState", args);
                    sessionStore.b(100);
                    return;
                }
            default:
                ((CountDownLatch) target).countDown();
                return;
        }
    }

    @Override
    public final void e(int statusCode, long requestId, z5.m_2 response) {
        // Completes the pending result with the reported status code; requestId and response are
        // not used.
        try {
            ((t_2) target).Z(new v5.u_2(new Status(statusCode, null)));
        } catch (IllegalStateException unused) {
            // A result that is already set throws IllegalStateException. Catching it turns a
            // second completion into a log line instead of a crash.
            RemoteMediaClient.a.c("Result already set when calling onRequestCompleted");
        }
    }

    @Override
    public final void a(long requestId) {
        try {
            ((t_2) target).Z(new r_2(new Status(2103, null), 1));
        } catch (IllegalStateException unused) {
            RemoteMediaClient.a.c("Result already set when calling onRequestReplaced");
        }
    }

    @Override
    public final void c(Object result) {
        switch (kind) {
            case 10:
                {
                    CastContext castContext = (CastContext) target;
                    Bundle bundle = (Bundle) result;
                    Context context = castContext.a_8;
                    z5.u_2 castClient = castContext.a_10;
                    SessionManager sessionManager = castContext.a_16;
                    com.google.android.gms.internal.cast.u_2 sessionStore = castContext.a_12;
                    com.google.android.gms.internal.cast.c_2 castHelper = castContext.a_18;
                    q0_2 analytics = new q0_2(context, castClient, sessionManager, sessionStore, castHelper);
                    // Each flag in the bundle is false when absent, so a bundle without either
                    // flag skips all analytics setup.
                    boolean sessionAnalyticsEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");
                    boolean featureUsageAnalyticsEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
                    if (sessionAnalyticsEnabled || featureUsageAnalyticsEnabled) {
                        String packageName = ((Context) analytics.b).getPackageName();
                        // Builds the preferences file name, for example
                        // "com.example.app.client_cast_analytics_data".
                        String format = String.format(Locale.ROOT, "%s.%s", packageName, "client_cast_analytics_data");
                        // Upload mode 0 maps to 1, and any other stored value maps to 2.
                        analytics.b_3 = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L ? 1 : 2;
                        // i5.r_2.b is called with the context before i5.r_2.a() is used on the
                        // next line.
                        i5.r_2.b((Context) analytics.b);
                        analytics.g = i5.r_2.a().c(g5.a_2.a_5).a("CAST_SENDER_SDK", new f5.b_2("proto"), a0.r_2.g);
                        SharedPreferences sharedPreferences = ((Context) analytics.b).getApplicationContext()
                                .getSharedPreferences(format, 0);
                        if (sessionAnalyticsEnabled) {
                            z5.u_2 client = (z5.u_2) analytics.c;
                            String[] dictionaryKeys = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                            n_2 taskBuilder = new n_2();
                            taskBuilder.b_3 = new z5.r_2(client, dictionaryKeys, 0);
                            taskBuilder.a_7 = new c6.d_2[]{n4.n_2.c};
                            taskBuilder.a_5 = false;
                            taskBuilder.b = 8426;
                            // The request asks for two status-code dictionaries, and the z_2
                            // listener receives the package name and preferences on success.
                            q_2 task = client.b(0, taskBuilder.a());
                            z_2 successListener = new z_2(analytics, packageName, sharedPreferences, 5);
                            task.b(k_2.a, successListener);
                        }
                        if (featureUsageAnalyticsEnabled) {
                            Preconditions.checkNotNull(sharedPreferences);
                            Logger logger = c5_2.a_5;
                            c5_2 featureUsage;
                            // Locking on the class ensures that only one c5_2 instance is ever
                            // created, even with concurrent callers. Later calls reuse the first
                            // instance's preferences and package name.
                            synchronized (c5_2.class) {
                                if (c5_2.a == null) {
                                    c5_2.a = new c5_2(sharedPreferences, analytics, packageName);
                                }
                                featureUsage = c5_2.a;
                            }
                            SharedPreferences featurePreferences = featureUsage.a_8;
                            String string = featurePreferences.getString("feature_usage_sdk_version", null);
                            String string2 = featurePreferences.getString("feature_usage_package_name", null);
                            Set detectedFeatures = featureUsage.a_11;
                            // Both in-memory sets and the last report time are reset first, so
                            // afterwards they reflect only what the stored preferences hold.
                            detectedFeatures.clear();
                            Set reportedFeatures = featureUsage.b_3;
                            reportedFeatures.clear();
                            featureUsage.a_7 = 0L;
                            String sdkVersion = c5_2.b;
                            // A change in either the stored SDK version or the package name
                            // discards all stored feature timestamps and the last report time,
                            // then records the current values.
                            if (!sdkVersion.equals(string) || !featureUsage.a_10.equals(string2)) {
                                HashSet staleKeys = new HashSet();
                                for (String key : featurePreferences.getAll().keySet()) {
                                    if (key.startsWith("feature_usage_timestamp_")) {
                                        staleKeys.add(key);
                                    }
                                }
                                staleKeys.add("feature_usage_last_report_time");
                                featureUsage.c(staleKeys);
                                featurePreferences.edit().putString("feature_usage_sdk_version", sdkVersion).putString("feature_usage_package_name", featureUsage.a_10).apply();
                            } else {
                                featureUsage.a_7 = featurePreferences.getLong("feature_usage_last_report_time", 0L);
                                long currentTimeMillis = System.currentTimeMillis();
                                HashSet expiredKeys = new HashSet();
                                for (String key : featurePreferences.getAll().keySet()) {
                                    if (key.startsWith("feature_usage_timestamp_")) {
                                        // A stored timestamp of 0 never counts as expired, so its
                                        // key still reaches the feature branches below.
                                        long timestamp = featurePreferences.getLong(key, 0L);
                                        // Timestamps older than 14 days are dropped.
                                        if (timestamp != 0 && currentTimeMillis - timestamp > 1209600000L) {
                                            expiredKeys.add(key);
                                        } else if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                            // Both prefixes are 41 characters long, so
                                            // substring(41) leaves just the feature name. A
                                            // reported feature is added to both sets.
                                            r1_2 feature = c5_2.b(key.substring(41));
                                            reportedFeatures.add(feature);
                                            detectedFeatures.add(feature);
                                        } else if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                            detectedFeatures.add(c5_2.b(key.substring(41)));
                                        }
                                    }
                                }
                                // Expired keys are removed only after the loop, so the key set
                                // being iterated is not changed mid-iteration.
                                featureUsage.c(expiredKeys);
                                Preconditions.checkNotNull(featureUsage.a_12);
                                Preconditions.checkNotNull(featureUsage.a_13);
                                // The posted task runs only on this path, where the stored SDK
                                // version and package name still match.
                                featureUsage.a_12.post(featureUsage.a_13);
                            }
                            // The cast context is recorded as a used feature on both paths.
                            c5_2.a(r1_2.CAST_CONTEXT);
                        }
                        // r3_2.a is created once. This check is unsynchronized, unlike the c5_2
                        // creation above.
                        if (r3_2.a == null) {
                            r3_2.a = new r3_2(analytics, packageName);
                        }
                    }
                    return;
                }
            default:
                ((CountDownLatch) target).countDown();
                return;
        }
    }

    public final void runTask() {
        try {
            switch (kind) {
                case 8:
                    {
                        ExpandedControlsActivity expandedControlsActivity = (ExpandedControlsActivity) target;
                        int unusedValue = ExpandedControlsActivity.u;
                        // Kind 8 hands control to the expanded controls activity's p().
                        expandedControlsActivity.p();
                        return;
                    }
                case 19:
                    {
                        r5_2 session = (r5_2) target;
                        session.s();
                        Object service = ((i0.l_2) session).a;
                        q3_2 preferences = ((b4_2) service).a_18;
                        b4_2.i(preferences);
                        // The foreground check runs only when C reports true for the current time.
                        // That call also sets the a_10 flag to true.
                        if (preferences.C(System.currentTimeMillis())) {
                            q3_2 preferences2 = ((b4_2) service).a_18;
                            b4_2.i(preferences2);
                            preferences2.a_10.a(true);
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(runningAppProcessInfo);
                            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so a session is
                            // started only while the process is in the foreground, with
                            // markBackground false.
                            if (runningAppProcessInfo.importance == 100) {
                                g3_2 log = ((b4_2) service).a_19;
                                b4_2.k(log);
                                log.i.b("Detected application was in foreground");
                                startSession(System.currentTimeMillis(), false);
                            }
                        }
                        return;
                    }
                default:
                    ((CountDownLatch) target).await();
                    return;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as InterruptedException from await are rethrown unchanged,
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void n(g6.i_2 client, Object result) {
        e0_2 request = (e0_2) target;
        g6.e_2 castClient = (z5.z_2) client;
        j_2 completion = (j_2) result;
        r6.a_2 service = (z5.f_2) castClient.q();
        d0_2 payload = request.a_20;
        // The payload is written into a parcel and sent with code 18. A second, empty parcel is
        // then sent with code 17, and the order is fixed.
        Parcel parcel = service.b();
        com.google.android.gms.internal.cast.z_2.d(parcel, payload);
        service.a0(parcel, 18);
        r6.a_2 service2 = (z5.f_2) castClient.q();
        service2.a0(service2.b(), 17);
        // The task completes with null only after both sends return; an exception from either send
        // skips completion.
        completion.b(null);
    }

    public final int computeExtraSpace() {
        int sheetWidth = getSheetWidth();
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
        // Subtracts b and d from the sheet width and clamps the result at zero. Example: width
        // 300, b 40, d 20 gives 240; if b and d sum to more than 300, the result is 0.
        return Math.max(0, sheetWidth - sideSheetBehavior.b - sideSheetBehavior.d);
    }

    public final int getSheetWidth() {
        return ((SideSheetBehavior) target).c;
    }

    public final void hideView(View view) {
        // 8 is View.GONE. A detached view is left as is, but the target is still notified with 0.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((e8.k_2) target).a(0);
    }

    public final void onAppForeground(long nowTimestamp, boolean emitFirebaseOpenEvent) {
        r5_2 session = (r5_2) target;
        session.s();
        session.w();
        q3_2 preferences = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences);
        // When C accepts the timestamp, the a_10 flag is raised, which makes the check at the end
        // of this method start a session in the same call.
        if (preferences.C(nowTimestamp)) {
            q3_2 preferences2 = ((b4_2) ((i0.l_2) session).a).a_18;
            b4_2.i(preferences2);
            preferences2.a_10.a(true);
            u9_2.c();
            // z() runs only when feature flag x2_2.j0 is on.
            if (((b4_2) ((i0.l_2) session).a).a_17.B(null, x2_2.j0)) {
                ((b4_2) ((i0.l_2) session).a).p().z();
            }
        }
        q3_2 preferences3 = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences3);
        // The timestamp is recorded whether or not C accepted it.
        preferences3.c_3.b(nowTimestamp);
        q3_2 preferences4 = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences4);
        if (preferences4.a_10.b()) {
            // startSession lowers the a_10 flag again, so repeated calls start a new session only
            // after C raises it once more.
            startSession(nowTimestamp, emitFirebaseOpenEvent);
        }
    }

    // Records a new session id and logs the session start events.
    public final void startSession(long timestamp, boolean markBackground) {
        r5_2 session = (r5_2) target;
        session.s();
        // Returns before writing anything when g() is false, leaving the a_10 flag unchanged.
        if (!((b4_2) ((i0.l_2) session).a).g()) {
            return;
        }
        q3_2 preferences = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences);
        preferences.c_3.b(timestamp);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        g3_2 log = ((b4_2) ((i0.l_2) session).a).a_19;
        b4_2.k(log);
        Long elapsed = elapsedRealtime;
        log.i.c(elapsed, "Session started, time");
        // The session id is the timestamp in whole seconds, by integer division. Example: 5999 ms
        // gives 5.
        Long sessionId = timestamp / 1000L;
        y4_2 events = ((b4_2) ((i0.l_2) session).a).a_24;
        b4_2.j(events);
        events.I(timestamp, sessionId, "auto", "_sid");
        q3_2 preferences2 = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences2);
        long sessionIdValue = sessionId;
        preferences2.d.b(sessionIdValue);
        q3_2 preferences3 = ((b4_2) ((i0.l_2) session).a).a_18;
        b4_2.i(preferences3);
        // Clearing the flag stops onAppForeground from starting a second session for the same
        // trigger.
        preferences3.a_10.a(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // "_aib" is added only when both the x2_2.a0 flag and markBackground are true.
        if (((b4_2) ((i0.l_2) session).a).a_17.B(null, x2_2.a0) && markBackground) {
            bundle.putLong("_aib", 1L);
        }
        y4_2 events2 = ((b4_2) ((i0.l_2) session).a).a_24;
        b4_2.j(events2);
        events2.A(timestamp, bundle, "auto", "_s");
        ((s7_2) r7_2.a.a_5.b()).getClass();
        // The "_ssr" event is logged only when flag x2_2.d0 is on and a non-empty referrer is
        // stored.
        if (((b4_2) ((i0.l_2) session).a).a_17.B(null, x2_2.d0)) {
            q3_2 preferences4 = ((b4_2) ((i0.l_2) session).a).a_18;
            b4_2.i(preferences4);
            String referrer = preferences4.c_5.i();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                y4_2 events3 = ((b4_2) ((i0.l_2) session).a).a_24;
                b4_2.j(events3);
                events3.A(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public final void g(Bundle connectionHint) {
        ((e6.e_2) target).onConnected();
    }

    @Override
    public final void b(int cause) {
        ((e6.e_2) target).b(cause);
    }

    // Builds the scheduler configuration with one entry for every priority.
    @Override
    public final Object get() {
        // Three priorities are configured: DEFAULT with 30000 and 86400000, HIGHEST with 1000 and
        // 86400000, and VERY_LOW with 86400000 for both values plus the DEVICE_IDLE flag.
        q5.a_2 clock = (q5.a_2) ((cb.a_2) target).get();
        a5.m_2 builder = new a5.m_2(9);
        f5.c_2 defaultPriority = f5.c_2.DEFAULT;
        w_2 defaultConfig = new w_2(28);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultConfig.c = defaultFlags;
        defaultConfig.a_7 = 30000L;
        defaultConfig.b_3 = 86400000L;
        n5.d_2 defaultValue = defaultConfig.m();
        ((Map) builder.b).put(defaultPriority, defaultValue);
        f5.c_2 highestPriority = f5.c_2.HIGHEST;
        w_2 highestConfig = new w_2(28);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestConfig.c = highestFlags;
        highestConfig.a_7 = 1000L;
        highestConfig.b_3 = 86400000L;
        n5.d_2 highestValue = highestConfig.m();
        ((Map) builder.b).put(highestPriority, highestValue);
        f5.c_2 veryLowPriority = f5.c_2.VERY_LOW;
        w_2 veryLowConfig = new w_2(28);
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowConfig.c = emptyFlags;
        veryLowConfig.a_7 = 86400000L;
        veryLowConfig.b_3 = 86400000L;
        g_2[] idleFlags = {g_2.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // The empty set assigned earlier is replaced, so VERY_LOW ends up with DEVICE_IDLE as its
        // only flag.
        veryLowConfig.c = veryLowFlags;
        n5.d_2 veryLowValue = veryLowConfig.m();
        ((Map) builder.b).put(veryLowPriority, veryLowValue);
        builder.a_5 = clock;
        // The clock is assigned before it is checked. A null clock still throws before any object
        // is built.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are put into the map. Adding an f5.c_2 constant without a matching
        // entry here makes every call throw.
        if (((Map) builder.b).keySet().size() < f5.c_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map configs = (Map) builder.b;
        // The builder gets a fresh map, so the returned object is the only holder of the
        // configured map.
        builder.b = new HashMap<>();
        q5.a_2 builderClock = (q5.a_2) builder.a_5;
        return new n5.c_2(builderClock, configs);
    }

    public final void setActive(boolean active) {
        UIMediaController controller = (UIMediaController) target;
        if (active) {
            // Does nothing when inactive. When active, controller.a_10.f() runs once for every
            // listener, each time before that listener's f().
            for (i0_2 listener : (HashSet<i0_2>) controller.a_9) {
                controller.a_10.f();
                listener.f();
            }
        }
    }

    public CastDispatcher(SideSheetBehavior sideSheetBehavior) {
        kind = 27;
        target = sideSheetBehavior;
    }

    public CastDispatcher(t3_2 owner) {
        kind = 16;
        // Rejects a null owner before storing it, with kind 16.
        Preconditions.checkNotNull(owner);
        this.target = owner;
    }

    public CastDispatcher(Object listener) {
        kind = 21;
        // Creates a latch with count 1, so one d call, or one f or c call through its default
        // branch, releases runTask's wait. The listener argument is not stored.
        target = new CountDownLatch(1);
    }

    public CastDispatcher(MediaInfo mediaInfo) {
        // Wraps the media in a new request with fixed defaults, using kind 3.
        kind = 3;
        target = new t5.q_2(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
    }

    public CastDispatcher(UIMediaController controller) {
        kind = 7;
        target = controller;
    }

    public final void onSeekStopped(CastSeekBar castSeekBar) {
        UIMediaController controller = (UIMediaController) target;
        int progress = castSeekBar.getProgress();
        // Every listener has its a field set to true and is refreshed before the seek is issued.
        for (i0_2 listener : (HashSet<i0_2>) controller.a_9) {
            listener.a = true;
            listener.f();
        }
        l_2 mediaClient = controller.m();
        // The seek is sent only when a media client exists and h() is true.
        if (mediaClient != null && mediaClient.h()) {
            x5.c_2 seekState = controller.a_10;
            // The position is the base from seekState.f() plus the bar progress. Example: base
            // 10000 and progress 2500 gives 12500.
            long position = seekState.f() + progress;
            // The live flag is set only when the client reports j() and seekState accepts the
            // position.
            boolean live = mediaClient.j() && seekState.m(position);
            mediaClient.t(new t5.r_2(position, 0, live, null));
        }
    }

    public CastDispatcher(ExpandedControlsActivity expandedControlsActivity) {
        // With kind 8, runTask calls the activity's p().
        kind = 8;
        target = expandedControlsActivity;
    }

    public CastDispatcher(JSONObject jSONObject) throws JSONException {
        kind = 3;
        // A JSONException from parsing propagates to the caller, and no instance is created.
        target = new t5.q_2(jSONObject);
    }

    public final t5.q_2 validateRequest() {
        t5.q_2 request = (t5.q_2) target;
        if (request.a == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }
        double startTime = request.a_8;
        // A NaN start time is accepted, but any negative value throws. Example: -1 throws, while
        // NaN passes.
        if (!Double.isNaN(startTime) && startTime < 0.0d) {
            throw new IllegalArgumentException("startTime cannot be negative or NaN.");
        }
        // The playback duration is checked only for NaN, so negative values pass.
        if (Double.isNaN(request.b)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        }
        double preloadTime = request.c;
        // The preload time must be a number and at least zero.
        if (Double.isNaN(preloadTime) || preloadTime < 0.0d) {
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        }
        return request;
    }

    // Reads the key/value rows of the content provider into a map.
    public final Object readKeyValues() {
        k3_2 loader = (k3_2) target;
        Cursor cursor = loader.a_11.query(loader.a_12, k3_2.a_5, null, null, null);
        // A null cursor returns an immutable empty map, and there is nothing to close.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            // The finally block still closes the cursor on this early return.
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map values;
            // Up to 256 rows use an ArrayMap sized to the row count. Larger results use a HashMap with
            // load factor 1.0, so count entries fit without a rehash.
            if (count <= 256) {
                values = new ArrayMap(count);
            } else {
                values = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value. A duplicate key keeps the value from
                // the later row.
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void d() {
        ((CountDownLatch) target).countDown();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves with its own type. The
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
