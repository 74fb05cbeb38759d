/*
 * Shared runnable that other components post to handlers or views, each instance bound to one
 * target and one type code for its whole life. run() switches on the type and does one short job
 * on the target, for example rebuilding a toolbar menu, stepping an auto-scroll animation, peeking
 * a drawer, sending lifecycle events, uploading a feature usage report or recording that the app
 * went to the background. Target and type must agree, because each case casts the target to its
 * own class. Only the auto-scroll case posts itself again; every other case does its work once for
 * each post.
 */
package androidx.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import analytics.ServiceHandle;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c2_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

import appbar.WindowActionBar;

import autoscroll.AutoScroller;
import autoscroll.ListScroll;
import autoscroll.RampScroller;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.g2_2;
import com.google.android.gms.internal.cast.g7_2;
import com.google.android.gms.internal.cast.n2_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.p5_2;
import com.google.android.gms.internal.cast.q1_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.cast.v1_2;
import com.google.android.gms.internal.cast.z1_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import components.ServiceComponent;

import controls.ControlsUpdate;

import dragging.DragHelper;

import drawable.AnimatedDrawable;

import drawer.DrawerDragCallback;
import drawer.DrawerParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jobs.DeferredJob;

import live.plpro.cast.ExpandedControlsActivity;

import measurement.AnalyticsLog;
import measurement.BackgroundEvent;
import measurement.EventLogger;
import measurement.Flags;
import measurement.MeasurementStore;
import measurement.ScheduledTask;
import app.analytics.ServiceRegistry;
import measurement.SessionTracker;

import ui.popup.MenuBuilder;

import playback.PlaybackController;

import preferences.ListHolder;
import androidx.preference.PreferenceGroupAdapter;
import preferences.PreferenceBinder;

import app.cast.RequestTracker;

import sheets.SettlingTracker;

import tasks.ListenerHolder;
import tasks.PendingResult;
import tasks.TaskListener;

import views.ViewPosting;
import views.ViewState;

import wakelock.WakeLockHolder;

/** Runnable that performs one of several tasks on its target, chosen by {@link #a}. */
public final class d_2Library implements Runnable {
    /**
     * The object each case acts on. Its runtime type must match the case chosen by a, or the cast
     * in run() throws ClassCastException.
     */
    public final Object a_5;
    /**
     * Selects the switch case. It never changes, so a reposted instance repeats the same job every
     * time.
     */
    public final int a;

    /**
     * The arguments come as target then type; nothing is checked here, so a mismatched pair fails
     * only once run() executes.
     */
    public d_2Library(Object target, int type) {
        this.a = type;
        this.a_5 = target;
    }

    /**
     * Runs one task per call. Values without a case, including 8 and 13, fall to default and treat
     * the target as a View.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int type = this.a;
        Object target = this.a_5;
        // Only the auto-scroll case reads finished. It starts true and is cleared while the ramp
        // is still active.
        boolean finished = true;
        switch (type) {
            case 0:
                try {
                    i_2.access$001((i_2) target);
                    return;
                } catch (IllegalStateException e) {
                    // Only this state-loss error is swallowed, matched by its exact message. Any
                    // other IllegalStateException propagates.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                WindowActionBar actionBar = (WindowActionBar) target;
                Window.Callback callback = actionBar.windowCallback;
                // The window callback fills and prepares the menu, while the action bar supplies
                // the menu object that gets refilled.
                Menu menu = actionBar.getMenu();
                // A menu that is not a MenuBuilder is still rebuilt, only without the y()/x()
                // bracket.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // y() here and x() in the finally bracket the rebuild, so x() runs even if a
                    // callback throws.
                    menuBuilder.y();
                }
                try {
                    // Cleared first so items from the previous build don't survive.
                    menu.clear();
                    // If either callback declines, the menu is emptied rather than left half
                    // built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    // Both callbacks accepted, so the newly built menu is kept.
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.x();
                    }
                }
            case 2:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
                animatedDrawable.animate(true);
                // invalidateSelf() follows animate(true) so the drawable is redrawn with the new
                // state.
                animatedDrawable.invalidateSelf();
                return;
            case 3:
                c2_2 widget = (c2_2) target;
                // Field a is cleared before drawableStateChanged(), so the refresh runs with it
                // unset.
                widget.a = null;
                widget.drawableStateChanged();
                return;
            case 4:
                Toolbar toolbar = (Toolbar) target;
                // Both the toolbar's menu view and that view's presenter may be null; o() is
                // called only when both exist.
                ActionMenuView actionMenuView = toolbar.a_10;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.n_2 presenter = actionMenuView.a;
                    if (presenter != null) {
                        presenter.o();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AutoScroller autoScroller = (AutoScroller) target;
                // When animating is false the loop has been stopped, so this run does nothing and
                // does not post itself again.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    View scrollView = autoScroller.target;
                    RampScroller scroller = autoScroller.scroller;
                    // A reset restarts the ramp. stopTime -1 means no stop is pending, and
                    // deltaTime starts at startTime so the first step measures from the start.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        // getClass() forces a NullPointerException here if scroller is null,
                        // before any of its fields are written.
                        scroller.getClass();
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Still running while no stop is set, or until rampDown ms have passed since
                    // the stop.
                    if (scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDown) {
                        finished = false;
                    }
                    // shouldAnimate() is asked on every frame, so the loop also ends as soon as it
                    // returns false, even while the ramp is still running.
                    if (!finished && autoScroller.shouldAnimate()) {
                        // Action 3 is ACTION_CANCEL. It is sent once, so the view drops the touch
                        // in progress before it is scrolled.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            // The cancel goes straight to the scrolled view's onTouchEvent rather
                            // than through touch dispatch.
                            scrollView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // Zero means the ramp was never started.
                        if (scroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        // One timestamp feeds both the ramp value and the elapsed time, so both
                        // describe the same instant.
                        long animationTime = AnimationUtils.currentAnimationTimeMillis();
                        float rampValue = scroller.valueAt(animationTime);
                        // deltaTime moves to now, so the next frame's elapsed counts only the time
                        // since this frame; right after a reset the first elapsed is measured from
                        // startTime.
                        long elapsed = animationTime - scroller.deltaTime;
                        scroller.deltaTime = animationTime;
                        // 4r - 4r^2: r = 0.5 gives 1, r = 0.25 gives 0.75, and r = 0 or r = 1 give
                        // 0.
                        float interpolated = (rampValue * 4.0f) + ((-4.0f * rampValue) * rampValue);
                        // Distance is interpolated * elapsed * velocity, truncated to int. For
                        // example, 1 * 16 ms * 0.5 scrolls 8.
                        ListScroll.scrollBy(autoScroller.scrollTarget, (int) (interpolated * ((float) elapsed) * scroller.velocity));
                        WeakHashMap viewMap = ViewState.viewMap;
                        // Reposting for the next animation frame keeps the loop going until it
                        // finishes or shouldAnimate() is false.
                        ViewPosting.postOnAnimation(scrollView, this);
                        return;
                    }
                    // Clearing animating stops the loop, so a later run returns at once.
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 6:
                ((DragHelper) target).setDragState(0);
                return;
            case 7:
                DrawerDragCallback dragCallback = (DrawerDragCallback) target;
                int edgeSize = dragCallback.dragger.edgeSize;
                int gravity = dragCallback.gravity;
                // 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView;
                int peekLeft;
                if (leftEdge) {
                    // e() returns the drawer for a gravity or null, as the null checks below
                    // allow.
                    drawerView = drawerLayout.e(3);
                    // The left drawer's peek position is edgeSize past its hidden width. Width 300
                    // and edgeSize 20 give -280; with no drawer it is just edgeSize.
                    peekLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.e(5);
                    // Right drawer: layout width 1080 and edgeSize 20 give 1060.
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Only slides a drawer that is hidden further than the peek position and for which
                // i() returns 0.
                if (drawerView != null
                        && ((leftEdge && drawerView.getLeft() < peekLeft) || (!leftEdge && drawerView.getLeft() > peekLeft))
                        && drawerLayout.i(drawerView) == 0) {
                    DrawerParams params = (DrawerParams) drawerView.getLayoutParams();
                    // The drawer keeps its current top, so the slide to the peek position is
                    // horizontal only.
                    dragCallback.dragger.smoothSlideViewTo(drawerView, peekLeft, drawerView.getTop());
                    params.peeking = true;
                    drawerLayout.invalidate();
                    // The drawer on the opposite edge is passed to b().
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // The cancel goes to every child once. c_4 stays set, so later peeks skip it.
                    if (!drawerLayout.c_4) {
                        long drawerUptime = SystemClock.uptimeMillis();
                        MotionEvent drawerCancelEvent = MotionEvent.obtain(drawerUptime, drawerUptime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            drawerLayout.getChildAt(index).dispatchTouchEvent(drawerCancelEvent);
                        }
                        drawerCancelEvent.recycle();
                        drawerLayout.c_4 = true;
                        return;
                    }
                    return;
                }
                return;
            case 9:
                f0_2 processOwner = (f0_2) target;
                // The resumed count is read once, so a change made during this run does not alter
                // its decision.
                int resumedCount = processOwner.b;
                v_2 registry = processOwner.a_9;
                // ON_PAUSE is dispatched before ON_STOP. ON_STOP needs both a_7 at zero and the
                // pause recorded in a_8.
                if (resumedCount == 0) {
                    // a_8 is set before ON_PAUSE goes out, so the stop check below already sees it
                    // true in the same run.
                    processOwner.a_8 = true;
                    registry.e(m_2.ON_PAUSE);
                }
                if (processOwner.a_7 == 0 && processOwner.a_8) {
                    registry.e(m_2.ON_STOP);
                    // b_3 is set only after ON_STOP has been dispatched, and this case never
                    // clears it.
                    processOwner.b_3 = true;
                    return;
                }
                return;
            case 10:
                ((DeferredJob) target).execute();
                return;
            case 11:
                ((PreferenceBinder) target).bind();
                return;
            case 12:
                // The list offers itself through focusableViewAvailable, which passes it up the
                // parent chain as a view able to take focus.
                ViewGroup list = ((ListHolder) target).list;
                list.focusableViewAvailable(list);
                return;
            case 15:
                androidx.viewpager.widget.l_2 pager = (androidx.viewpager.widget.l_2) target;
                // The pager is set to idle (0) before populate() runs.
                pager.setScrollState(0);
                pager.populate();
                return;
            case 16:
                androidx.viewpager2.adapter.FragmentStateAdapter adapter = (androidx.viewpager2.adapter.FragmentStateAdapter) target;
                // b_3 is cleared before p() runs, so p() sees it false.
                adapter.b_3 = false;
                adapter.p();
                return;
            case 17:
                ((PlaybackController) target).setActive(false);
                return;
            case 18:
                ((CastSeekBar) target).sendAccessibilityEvent(4);
                return;
            case 19:
                ControlsUpdate update = (ControlsUpdate) target;
                // The update carries both the activity and the items, so the items go to the
                // activity stored in that same update.
                ExpandedControlsActivity activity = (ExpandedControlsActivity) update.activity;
                int mode = ExpandedControlsActivity.mode;
                activity.applyUpdate(update.items);
                return;
            case 20:
                RequestTracker requestTracker = (RequestTracker) target;
                // The check and the cancel share RequestTracker.lock, so no other holder of the
                // lock can change the id in between. An id of -1 skips the cancel.
                synchronized (RequestTracker.lock) {
                    if (requestTracker.currentRequestId != -1) {
                        requestTracker.cancelRequest(15);
                    }
                }
                return;
            case 21:
                ((PendingResult) target).setException(new IOException("TIMEOUT"));
                return;
            case 22:
                o1_2 reporter = (o1_2) target;
                q1_2 pending = reporter.a_5;
                if (pending != null) {
                    g2_2 eventData = (g2_2) reporter.a_11.c(pending).a();
                    reporter.a_10.e(eventData, 223);
                }
                // f() runs whether or not an event was sent.
                reporter.f();
                return;
            case 23:
                c5_2 usageReporter = (c5_2) target;
                // With nothing detected, no report is sent and nothing is stored.
                if (!usageReporter.a_11.isEmpty()) {
                    HashSet reported = usageReporter.b_3;
                    HashSet detected = usageReporter.a_11;
                    // The interval is 86400000 ms (24 h) when detected differs from reported, else
                    // 172800000 ms (48 h).
                    long interval = !reported.equals(detected) ? 86400000 : 172800000;
                    // Wall-clock time is used, so a change to the device clock can shorten or
                    // stretch the wait before the next upload.
                    long currentTime = System.currentTimeMillis();
                    long lastReport = usageReporter.a_7;
                    // lastReport 0 means never reported, so the first run uploads at once.
                    if (lastReport == 0 || currentTime - lastReport >= interval) {
                        Object[] noArgs = new Object[0];
                        c5_2.a_5.a("Upload the feature usage report.", noArgs);
                        // Every builder follows the same steps: c() before each write into its b
                        // field, then a() to get the built message. The header gets reportKey and
                        // a_10.
                        p5_2 reportBuilder = z1_2.l();
                        String reportKey = c5_2.b;
                        reportBuilder.c();
                        z1_2.o((z1_2) reportBuilder.b, reportKey);
                        reportBuilder.c();
                        z1_2.n((z1_2) reportBuilder.b, usageReporter.a_10);
                        z1_2 report = (z1_2) reportBuilder.a();
                        // The list takes the HashSet's iteration order, so the order of features
                        // in the report is not fixed.
                        ArrayList featureList = new ArrayList();
                        featureList.addAll(detected);
                        p5_2 listBuilder = v1_2.l();
                        listBuilder.c();
                        v1_2.o((v1_2) listBuilder.b, featureList);
                        listBuilder.c();
                        // The event holds the feature list, which holds the header report, so the
                        // builders finish from the innermost message outward.
                        v1_2.n((v1_2) listBuilder.b, report);
                        v1_2 features = (v1_2) listBuilder.a();
                        p5_2 eventBuilder = g2_2.m();
                        eventBuilder.c();
                        g2_2.s((g2_2) eventBuilder.b, features);
                        g2_2 usageEvent = (g2_2) eventBuilder.a();
                        usageReporter.a_9.e(usageEvent, 243);
                        SharedPreferences prefs = usageReporter.a_8;
                        // One editor gathers the key moves and the new report time, and the single
                        // apply() at the end commits them together.
                        SharedPreferences.Editor editor = prefs.edit();
                        // Evaluated before reported is changed, so it agrees with the interval
                        // choice above.
                        if (!reported.equals(detected)) {
                            reported.clear();
                            reported.addAll(detected);
                            // Each feature's timestamp moves from its detected key to its reported
                            // key. One already under the reported key is kept, and a stored 0 is
                            // dropped.
                            Iterator it = reported.iterator();
                            while (it.hasNext()) {
                                r1_2 feature = (r1_2) it.next();
                                // Keys use the feature's a_5 as decimal text, so feature 7 gives
                                // feature_usage_timestamp_reported_feature_7.
                                String featureId = Integer.toString(feature.a_5);
                                String timestampKey = "feature_usage_timestamp_reported_feature_" + featureId;
                                if (!prefs.contains(timestampKey)) {
                                    timestampKey = "feature_usage_timestamp_detected_feature_" + featureId;
                                }
                                String reportedKey = "feature_usage_timestamp_reported_feature_" + featureId;
                                if (!TextUtils.equals(timestampKey, reportedKey)) {
                                    // Because the default is 0, a missing detected key behaves
                                    // like a stored 0 and no reported key is written for it.
                                    long timestamp = prefs.getLong(timestampKey, 0L);
                                    editor.remove(timestampKey);
                                    if (timestamp != 0) {
                                        editor.putLong(reportedKey, timestamp);
                                    }
                                }
                            }
                        }
                        // The report time is kept in memory and persisted; apply() writes
                        // asynchronously.
                        usageReporter.a_7 = currentTime;
                        editor.putLong("feature_usage_last_report_time", currentTime).apply();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                g7_2 manager = (g7_2) target;
                manager.j(2);
                // Walks the listeners without calling them.
                for (n2_2 listener : (CopyOnWriteArrayList<n2_2>) manager.a_24) {
                }
                return;
            case 25:
                BackgroundEvent backgroundEvent = (BackgroundEvent) target;
                // Each lookup goes through the service's registry, and every check call runs
                // before its log, store or events object is used.
                ServiceHandle handle = backgroundEvent.handle;
                long timestampMillis = backgroundEvent.timestampMillis;
                ((SessionTracker) handle.service).verifyThread();
                AnalyticsLog log = ((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).log;
                ServiceRegistry.checkLog(log);
                log.info.log("Application going to the background");
                MeasurementStore store = ((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).store;
                ServiceRegistry.checkStore(store);
                // The background flag is set before the session is ended.
                store.backgroundFlag.set(true);
                // backgrounded is set after a second thread check, so it is true even when ending
                // the session below is skipped.
                SessionTracker sessionTracker = (SessionTracker) handle.service;
                sessionTracker.verifyThread();
                sessionTracker.backgrounded = true;
                // The timer is cancelled before the session is ended, and neither happens while
                // isPaused() is true.
                if (!((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).config.isPaused()) {
                    ((ScheduledTask) ((SessionTracker) handle.service).session.timer).cancel();
                    ((SessionTracker) handle.service).session.endSession(backgroundEvent.elapsedMillis, false, false);
                }
                ((p9_2) o9_2.a.a_5.b()).getClass();
                // Exactly one is recorded: a debug log when BACKGROUND_TIMESTAMP is on, otherwise
                // an _ab event with origin auto.
                if (((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).config.isEnabled(null, Flags.BACKGROUND_TIMESTAMP)) {
                    AnalyticsLog backgroundLog = ((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).log;
                    ServiceRegistry.checkLog(backgroundLog);
                    backgroundLog.debug.logValue(Long.valueOf(timestampMillis), "Application backgrounded at: timestamp_millis");
                    return;
                } else {
                    EventLogger events = ((ServiceRegistry) ((ServiceComponent) (SessionTracker) handle.service).registry).events;
                    ServiceRegistry.checkEvents(events);
                    // The Bundle is empty, so the _ab event carries only its timestamp, the origin
                    // auto and its name.
                    events.logEvent(timestampMillis, new Bundle(), "auto", "_ab");
                    return;
                }
            case 26:
                WakeLockHolder wakeLock = (WakeLockHolder) target;
                // The checks and releases all run under wakeLock.lock, so code that takes the same
                // lock sees no change between the two isHeld() calls.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.release();
                        // A single release may leave the lock held. In that case count is set to 1
                        // and forceRelease() runs.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.forceRelease();
                        }
                    }
                }
                return;
            case 27:
                ListenerHolder holder = (ListenerHolder) target;
                // Read and invoked under holder.lock, so a listener cleared under that lock is
                // never called afterwards.
                synchronized (holder.lock) {
                    // The listener is read inside the lock on every run, so whichever listener is
                    // set at that moment is the one invoked.
                    TaskListener taskListener = (TaskListener) holder.listener;
                    if (taskListener != null) {
                        taskListener.invoke();
                    }
                }
                return;
            case 28:
                SettlingTracker settlingTracker = (SettlingTracker) target;
                // Cleared before anything else, so it is false on every exit path.
                settlingTracker.posted = false;
                // When there is no drag helper (null), settling counts as finished and the state
                // check below runs instead.
                DragHelper dragHelper = ((BottomSheetBehavior) settlingTracker.behavior).a_8;
                // While the helper is still settling, settleTo() is called again with the same
                // target.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.settleTo(settlingTracker.targetState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.behavior;
                // 2 is STATE_SETTLING. Only then is the target state passed to B().
                if (bottomSheetBehavior.o_3 == 2) {
                    bottomSheetBehavior.B(settlingTracker.targetState);
                    return;
                }
                return;
        }
    }
}
