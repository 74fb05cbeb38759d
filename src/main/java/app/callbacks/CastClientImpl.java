/*
 * Tracks a Cast client's connection state and completes the tasks that wait on its requests,
 * launches and stops. Each request task is kept in pendingTasks under its request id, and
 * completeRequest resolves it from a status code, where 0 means success and any other code fails
 * the task with that code. The launch and stop each keep at most one TaskSource, guarded by their
 * own lock and cleared once it completes. disconnect sends a disconnect write, drops every message
 * callback and then registers the internal listener again through the client manager's handler.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.n0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import api.ApiCallException;
import api.BaseApiClient;
import api.Settings;
import apiinternal.CallbackMessage;
import apiinternal.ClientManager;
import apiinternal.HttpResponse;
import apiinternal.ListenerRef;
import apiinternal.RegisterListenerMethod;
import app.cast.ClientFactory;
import app.cast.ClientKeys;
import features.Features;
import handlers.HandlerHelper;
import tasks.TaskHandle;
import tasks.TaskSource;
import validation.Checks;

public final class CastClientImpl extends BaseApiClient implements CastClient {

    /**
     * Shared logger with the tag "CastClient", used here when message callbacks are cleared.
     */
    public static final Logger logger;
    /**
     * API descriptor handed to the base class constructor, built once when the class loads.
     */
    public static final CastApi API;

    /**
     * Listener bound to this client in the constructor, and registered again by disconnect.
     */
    public final SettingsPanel castListener;
    public final ClientCallbacks clientCallbacks;
    /**
     * Monitor for launchTask, so failing and clearing that task happen as one step.
     */
    public final Object launchLock;
    /**
     * Monitor for stopTask, held while completeStopRequest reads, completes and clears it.
     */
    public final Object stopLock;
    public final CastDevice castDevice;
    /**
     * Created lazily by getHandler and null until that method first runs.
     */
    public n0_2 handler;
    /**
     * Maps a Long request id to its TaskSource; every access synchronizes on the map itself.
     */
    public final HashMap pendingTasks;
    /**
     * Guarded by its own monitor; clearMessageCallbacks empties it on disconnect.
     */
    public final HashMap messageReceivedCallbacks;
    /**
     * Starts at 0 for each client instance.
     */
    public final AtomicLong requestIdGenerator;
    /**
     * Wrapped with Collections.synchronizedList, so single calls on it are thread-safe without
     * outside locking.
     */
    public final List pendingMessages;
    public TaskSource launchTask;
    public TaskSource stopTask;
    /**
     * Set to 1 by the constructor; isConnected is true only when this equals 2.
     */
    public int state;
    public boolean reconnectPending;
    public StatusUpdate controller;
    public StatusListener statusListener;
    public boolean applicationStarted;
    public String sessionId;
    public int requestCounter;
    public boolean muted;
    public double volume;
    public int statusCode;

    static {

        logger = new Logger("CastClient");
        API = new CastApi("Cast.API_CXLESS",
                new ClientFactory(1), ClientKeys.DEFAULT);
    }

    /**
     * Takes the device and the callbacks from the key, and creates both locks and the tracking
     * collections before checkDeviceCapabilities runs. Because state starts at 1, isConnected
     * reports false right after construction.
     */
    public CastClientImpl(Context context, CastClientKey builder) {
        super(context, CastClientImpl.API, builder, Settings.DEFAULT_SETTINGS);
        this.castListener = new SettingsPanel(this);
        this.launchLock = new Object();
        this.stopLock = new Object();
        this.pendingMessages = Collections.synchronizedList(new ArrayList());
        this.clientCallbacks = builder.listener;
        this.castDevice = builder.castDevice;
        this.pendingTasks = new HashMap();
        this.messageReceivedCallbacks = new HashMap();
        this.requestIdGenerator = new AtomicLong(0L);
        this.state = 1;
        this.checkDeviceCapabilities();
    }

    /**
     * Static helper that takes the client as its first argument (named logger). The task is looked
     * up and removed under the map's lock, so a request id is completed at most once. Example: n =
     * 0 calls setResult(null); n = 7 fails the task with an ApiCallException wrapping Status(7).
     */
    public static void completeRequest(CastClientImpl logger, long l, int n) {
        final TaskSource taskCompletionSource;
        synchronized (logger.pendingTasks) {
            taskCompletionSource = (TaskSource) logger.pendingTasks.get(Long.valueOf(l));
            logger.pendingTasks.remove(Long.valueOf(l));
        }
        // An unknown request id, or one that was already completed, is ignored.
        if (taskCompletionSource == null) {
            return;
        }
        if (n == 0) {
            taskCompletionSource.setResult(null);
        } else {
            taskCompletionSource.setException(new ApiCallException(new Status(n, null)));
        }
    }

    /**
     * Builds the n0_2 handler on the client's looper on the first call and returns that same
     * instance on every later call.
     */
    public static Handler getHandler(CastClientImpl scoValues) {
        if (scoValues.handler == null) {
            scoValues.handler = new n0_2(scoValues.looper, 0);
        }
        return scoValues.handler;
    }

    /**
     * Unlike completeRequest, a success here passes Status(0) as the result rather than null. The
     * task is cleared under stopLock, so only the first completion acts, and a call when no stop
     * is pending does nothing.
     */
    public static void completeStopRequest(CastClientImpl logger, int n) {
        synchronized (logger.stopLock) {
            final TaskSource taskCompletionSource = logger.stopTask;
            if (taskCompletionSource == null) {
                return;
            }
            if (n == 0) {
                taskCompletionSource.setResult(new Status(0, null));
            } else {
                taskCompletionSource.setException(new ApiCallException(new Status(n, null)));
            }
            logger.stopTask = null;
        }
    }

    public final boolean isConnected() {
        return this.state == 2;
    }

    /**
     * Always fails and never succeeds: a pending launch task gets an ApiCallException with code n.
     * launchTask is then set to null even if none was pending.
     */
    public final void failLaunchTask(int n) {
        synchronized (this.launchLock) {
            final TaskSource taskCompletionSource = this.launchTask;
            if (taskCompletionSource != null) {
                taskCompletionSource.setException(new ApiCallException(new Status(n, null)));
            }
            this.launchTask = null;
        }
    }

    /**
     * A null listener throws NullPointerException before any work is done. Otherwise the method
     * wraps the listener in a ListenerRef and registers a new TaskSource with the client manager
     * under method key 8415. It then posts message 13, carrying the registration and the manager's
     * current call count, to the manager's handler. The returned task completes later, once that
     * message is processed.
     */
    public final TaskHandle registerListener(SettingsPanel castListener) {
        if (castListener != null) {
            final Looper looper = this.looper;
            Checks.checkNotNull(looper, "Looper must not be null");
            new HandlerHelper(looper, 3);
            Checks.checkNotEmpty("castDeviceControllerListenerKey");
            final ListenerRef listenerHolder = new ListenerRef(castListener);
            final ClientManager manager = this.manager;
            final TaskSource taskCompletionSource = new TaskSource();
            manager.registerTask(taskCompletionSource, 8415, this);
            final RegisterListenerMethod registerListenerMethod = new RegisterListenerMethod(listenerHolder, taskCompletionSource);
            final Handler handler = manager.handler;
            final int callCount = manager.callCounter.get();
            final CallbackMessage callbackMessage = new CallbackMessage(registerListenerMethod, callCount, this);
            handler.sendMessage(handler.obtainMessage(13, callbackMessage));

            return taskCompletionSource.task;
        }
        throw new NullPointerException("Listener must not be null");
    }

    public final void clearMessageCallbacks() {
        CastClientImpl.logger.d("removing all MessageReceivedCallbacks");
        synchronized (this.messageReceivedCallbacks) {
            this.messageReceivedCallbacks.clear();
        }
    }

    /**
     * The disconnect write is issued first, then the callbacks are cleared and the listener is
     * registered again. The task returned is the one for the write, not the one for the
     * registration.
     */
    public final TaskHandle disconnect() {
        final HttpResponse call = new HttpResponse();
        call.features = Features.CAST_FEATURE;
        call.methodKey = 8403;
        final TaskHandle task = doWrite(1, call.build());
        clearMessageCallbacks();
        registerListener(castListener);
        return task;
    }

    public final void checkDeviceCapabilities() {
        final CastDevice castDevice = this.castDevice;
        // The capability queries are made, but their results are not used.
        if (!castDevice.h(2048) && (!castDevice.h(4) || castDevice.h(1) || "Chromecast Audio".equals(castDevice.d))) {
        }
    }
}
