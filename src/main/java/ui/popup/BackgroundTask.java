package ui.popup;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.k0_2;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.q1_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsComponent;
import app.analytics.AppMeasurement;
import app.analytics.AppMetadata;
import app.analytics.EventParcel;
import app.analytics.Logger;
import app.analytics.MeasurementService;
import app.analytics.MeasurementUtils;
import app.analytics.Scheduler;
import app.analytics.ServiceClient;
import app.analytics.ServiceRegistry;
import app.analytics.UploadClient;
import app.callbacks.CachedSessionState;
import app.callbacks.MediaLoadRequestData;
import app.callbacks.MediaState;
import app.callbacks.QueueData;
import app.cast.CastLogger;
import app.cast.TransferException;
import app.dispatch2.CastDispatcher;
import app.media.ApiResponse;
import app.player.MediaClient;

import availability.ApiAvailability;

import base.ComponentBase;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.g2_2;
import com.google.android.gms.internal.cast.n1_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import concurrent.TransferCompleter;

import core.ServiceTask;

import exec.MainThreadExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import routing.MediaRoute;

import tasks.TaskImpl;
import tasks.TaskRunners;
import tasks.TaskSource;

import util.Preconditions;

/**
 * A Runnable whose work is chosen by kind. Each case casts the four Object fields to fixed types,
 * so a constructor must store exactly the types its kind reads back. Any kind above 8 runs the
 * default branch.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;

    public final Object first;
    public final Object target;
    public final Object second;
    public final Object third;


    /**
     * General constructor. Callers must match the field order and types read by the given kind.
     */
    public BackgroundTask(Object third, Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public BackgroundTask(com.google.android.gms.internal.cast.q_2 target, MediaRoute fromRoute, MediaRoute toRoute, TransferCompleter completer) {
        this.kind = 2;
        this.target = target;
        this.first = fromRoute;
        this.second = toRoute;
        this.third = completer;
    }

    /**
     * Kind 7 logs an event whose name is always "_err", with the given bundle as its parameters.
     */
    public BackgroundTask(CastDispatcher castDispatcher, String str, Bundle bundle) {
        this.kind = 7;
        this.third = castDispatcher;
        this.target = str;
        this.first = "_err";
        this.second = bundle;
    }

    public BackgroundTask(AnalyticsComponent component, AtomicReference atomicReference, String str, String str2) {
        this.kind = 3;
        this.third = component;
        this.target = atomicReference;
        this.first = str;
        this.second = str2;
    }

    /**
     * Kind 4 performs an upload request. str is passed to checkNotEmpty before any other field is
     * stored.
     */
    public BackgroundTask(UploadClient uploadClient, String str, URL url, CastDispatcher castDispatcher) {
        this.kind = 4;
        this.second = uploadClient;
        Preconditions.checkNotEmpty(str);
        this.target = url;
        this.third = castDispatcher;
        this.first = str;
    }


    /**
     * The result is handed to the analytics scheduler, so the callback runs there and not on the
     * worker doing network I/O. exception is set only for an IOException, and body only on
     * success.
     */
    public final void postResponse(int responseCode, IOException exception, byte[] body, Map headers) {
        Scheduler scheduler = ((ServiceRegistry) ((ComponentBase) (UploadClient) second).host).analytics;
        ServiceRegistry.requireInitialized(scheduler);
        scheduler.post(new androidx.recyclerview.widget.e_2(this, responseCode, exception, body, headers));
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    MenuInfo menuInfo = (MenuInfo) target;
                    if (menuInfo != null) {
                        // shouldCloseImmediately is true only for the duration of close(false),
                        // then reset. The close of the open menu therefore sees the flag, and
                        // later closes do not.
                        k0_2 holder = (k0_2) third;
                        ((GlobalLayoutHolder) holder.a_5).shouldCloseImmediately = true;
                        menuInfo.menu.close(false);
                        ((GlobalLayoutHolder) holder.a_5).shouldCloseImmediately = false;
                    }
                    MenuItem menuItem = (MenuItem) first;
                    // Only an enabled item with a submenu triggers an action. Otherwise the menu
                    // is just closed.
                    if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                        ((MenuBuilder) second).performItemAction(menuItem, null, 4);
                        return;
                    }
                    return;
                }
                case 1:
                    ((q1_2) this.target).g((View) this.first, (Rect) this.second);
                    return;
                case 2: {
                    // Prepares a media route transfer. Every early exit still completes the
                    // completer, so a waiter is never left pending.
                    com.google.android.gms.internal.cast.q_2 transferHelper = (com.google.android.gms.internal.cast.q_2) this.target;
                    MediaRoute fromRoute = (MediaRoute) this.first;
                    MediaRoute toRoute = (MediaRoute) this.second;
                    TransferCompleter completer = (TransferCompleter) this.third;
                    com.google.android.gms.internal.cast.u_2 transferManager = transferHelper.a_5;
                    transferManager.getClass();
                    Set callbacks = transferManager.a_9;
                    CastLogger logger = com.google.android.gms.internal.cast.u_2.a;
                    // Callbacks are copied before checking and iterating, so changes made during
                    // notification do not disturb the loop.
                    if (new HashSet(callbacks).isEmpty()) {
                        logger.debug("No need to prepare transfer without any callback", new Object[0]);
                        completer.complete();
                        return;
                    }
                    // Only a transfer from a route with playbackType 1 is prepared. Any other
                    // source is treated as local.
                    if (fromRoute.playbackType != 1) {
                        logger.debug("No need to prepare transfer when transferring from local", new Object[0]);
                        completer.complete();
                        return;
                    }
                    MediaClient mediaClient = transferManager.a();
                    if (mediaClient == null || !mediaClient.hasMediaSession()) {
                        logger.debug("No need to prepare transfer when there is no media session", new Object[0]);
                        completer.complete();
                        return;
                    }
                    logger.debug("Prepare route transfer for changing endpoint", new Object[0]);
                    int transferType;
                    // The transfer type is 1 when the target route has playbackType 0. It is 3
                    // when no CastDevice can be read from the target's extras, and 2 otherwise.
                    if (toRoute.playbackType == 0) {
                        c5_2.a(r1_2.CAST_TRANSFER_TO_LOCAL_USED);
                        transferType = 1;
                    } else if (CastDevice.e(toRoute.extras) == null) {
                        transferType = 3;
                    } else {
                        transferType = 2;
                    }
                    // The completer is stored on the manager, so the success, failure and timeout
                    // paths can complete it later.
                    transferManager.a_11 = transferType;
                    transferManager.a_5 = completer;
                    logger.debug("notify transferring with type = %d", Integer.valueOf(transferType));
                    Iterator it = new HashSet(callbacks).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        n1_2 callback = (n1_2) it.next();
                        int currentType = transferManager.a_11;
                        callback.getClass();
                        o1_2.a.debug("onTransferring with type = %d", Integer.valueOf(currentType));
                        o1_2 session = callback.a;
                        session.b = true;
                        session.d();
                        g2_2 event = session.a_11.b(session.a_5, currentType);
                        session.a_10.e(event, 230);
                    }
                    transferManager.a_7 = null;
                    // From here on the code must run on the main thread. Tasks and the timeout
                    // handler are set up here.
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    TaskImpl task;
                    // A client that cannot transfer yields a task that has already failed with
                    // TransferException.
                    if (!mediaClient.canTransferSession()) {
                        TransferException error = new TransferException();
                        task = new TaskImpl();
                        task.setException(error);
                    } else {
                        mediaClient.pending = new TaskSource();
                        MediaClient.log.debug("create SessionState with cached mediaInfo and mediaStatus", new Object[0]);
                        MediaInfo mediaInfo = mediaClient.getMediaInfo();
                        MediaState mediaState = mediaClient.getMediaStatus();
                        Object sessionState = null;
                        // A session state is built only when both cached media info and media
                        // status exist. Otherwise pending fails with TransferException.
                        if (mediaInfo != null && mediaState != null) {
                            Boolean autoplay = Boolean.TRUE;
                            long position = mediaClient.getStreamPosition();
                            QueueData queueData = mediaState.queueData;
                            double playbackRate = mediaState.playbackRate;
                            // playbackRate must lie in [0.5, 2.0]. For example 1.0 passes, while
                            // 2.5 or 0.25 throws, and that exception propagates out of run.
                            if (Double.compare(playbackRate, 2.0d) > 0 || Double.compare(playbackRate, 0.5d) < 0) {
                                throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                            }
                            long[] activeTrackIds = mediaState.activeTrackIds;
                            JSONObject customData = mediaState.customData;
                            // The load request resumes at the cached stream position with autoplay
                            // on.
                            MediaLoadRequestData loadRequest = new MediaLoadRequestData(mediaInfo, queueData, autoplay, position, playbackRate, activeTrackIds, customData, null, null, null, null, 0L);
                            sessionState = new CachedSessionState(loadRequest, null);
                        }
                        if (sessionState != null) {
                            mediaClient.pending.setResult(sessionState);
                        } else {
                            mediaClient.pending.setException(new TransferException());
                        }
                        task = mediaClient.pending.task;
                    }
                    com.google.android.gms.internal.cast.t_2 successListener = new com.google.android.gms.internal.cast.t_2(transferManager);
                    task.getClass();
                    MainThreadExecutor executor = TaskRunners.mainThread;
                    task.addOnSuccessListener(executor, successListener);
                    // Both listeners run on the main-thread executor, matching the main-thread
                    // check above.
                    task.addOnFailureListener(executor, new CastDispatcher(transferManager, 13));
                    Handler handler = transferManager.a_12;
                    Preconditions.checkNotNull(handler);
                    com.google.android.gms.internal.cast.s timeout = transferManager.a_13;
                    Preconditions.checkNotNull(timeout);
                    // Transfer preparation times out 10000 ms (10 s) after the listeners are
                    // attached.
                    handler.postDelayed(timeout, 10000L);
                    return;
                }
                case 3: {
                    ServiceClient serviceClient = ((ServiceRegistry) ((ComponentBase) (AnalyticsComponent) third).host).serviceClient();
                    // The thread and initialization checks run before the task is queued on the
                    // service.
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkInitialized();
                    serviceClient.runOnService(new ServiceTask(serviceClient, (AtomicReference) target, (String) first, (String) second, serviceClient.getAppMetadata(false)));
                    return;
                }
                case 4: {
                    Scheduler scheduler = ((ServiceRegistry) ((ComponentBase) (UploadClient) second).host).analytics;
                    ServiceRegistry.requireInitialized(scheduler);
                    // Network I/O must not run on the scheduler's own thread. The result is posted
                    // back through postResponse.
                    scheduler.assertOnWorkerThread();
                    HttpURLConnection httpURLConnection = null;
                    Map<String, List<String>> map = null;
                    int responseCode = 0;
                    byte[] byteArray;
                    try {
                        ComponentBase client = (UploadClient) second;
                        // No request method is set, so HttpURLConnection uses its default of GET.
                        URLConnection urlConnection = ((URL) target).openConnection();
                        if (!(urlConnection instanceof HttpURLConnection)) {
                            throw new IOException("Failed to obtain HTTP connection");
                        }
                        httpURLConnection = (HttpURLConnection) urlConnection;
                        httpURLConnection.setDefaultUseCaches(false);
                        ((ServiceRegistry) client.host).getClass();
                        // Connect timeout is 60000 ms (60 s), and the read timeout is 61000 ms (61
                        // s).
                        httpURLConnection.setConnectTimeout(60000);
                        ((ServiceRegistry) client.host).getClass();
                        httpURLConnection.setReadTimeout(61000);
                        // Redirects are not followed, so a 3xx status and its headers reach
                        // postResponse as they are.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setDoInput(true);
                        // The status code and headers are read before the body. If the body read
                        // throws, the IOException path still reports them.
                        responseCode = httpURLConnection.getResponseCode();
                        map = httpURLConnection.getHeaderFields();
                        InputStream inputStream = null;
                        try {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // HttpURLConnection throws an IOException here for error statuses,
                            // which leads to the IOException branch with the status code already
                            // set.
                            inputStream = httpURLConnection.getInputStream();
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                // read returns -1 at end of stream, which ends the loop. The body
                                // is copied in chunks of up to 1024 bytes.
                                if (read <= 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                            byteArray = byteArrayOutputStream.toByteArray();
                        } catch (Throwable th) {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            throw th;
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        postResponse(responseCode, e, null, map);
                        return;
                    } catch (Throwable th) {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        postResponse(responseCode, null, null, map);
                        throw th;
                    }
                    // On success the connection is released before the body is handed on.
                    httpURLConnection.disconnect();
                    postResponse(responseCode, null, byteArray, map);
                    return;
                }
                case 5: {
                    ServiceClient serviceClient = ((AppMeasurementDynamiteService) third).a.serviceClient();
                    com.google.android.gms.internal.measurement.k0_2 receiver = (com.google.android.gms.internal.measurement.k0_2) target;
                    EventParcel event = (EventParcel) first;
                    String appId = (String) second;
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkInitialized();
                    ServiceRegistry registry = (ServiceRegistry) ((ComponentBase) serviceClient).host;
                    MeasurementUtils utils = registry.utils;
                    ServiceRegistry.requireNotNull(utils);
                    utils.getClass();
                    // When the availability check returns non-zero, the receiver gets an empty
                    // byte array instead of bundled data.
                    if (ApiAvailability.instance.isServiceAvailable(((ServiceRegistry) ((ComponentBase) utils).host).context, 12451000) != 0) {
                        Logger logger = registry.logger;
                        ServiceRegistry.requireInitialized(logger);
                        logger.warn.log("Not bundling data. Service unavailable or out of date");
                        MeasurementUtils registryUtils = registry.utils;
                        ServiceRegistry.requireNotNull(registryUtils);
                        registryUtils.deliverBytes(receiver, new byte[0]);
                    } else {
                        // Argument order matches case 6: third is the client, target the event,
                        // first the app id, second the receiver.
                        serviceClient.runOnService(new BackgroundTask(serviceClient, event, appId, receiver, 6));
                    }
                    return;
                }
                case 6: {
                    // bundled stays null when there is no service or the call throws. The receiver
                    // is then given null.
                    byte[] bundled = null;
                    try {
                        ServiceClient serviceClient = (ServiceClient) third;
                        MeasurementService service = serviceClient.service;
                        if (service == null) {
                            Logger logger = ((ServiceRegistry) ((ComponentBase) serviceClient).host).logger;
                            ServiceRegistry.requireInitialized(logger);
                            logger.error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            bundled = service.bundleEvent((EventParcel) target, (String) first);
                            ((ServiceClient) third).markServiceUsed();
                        }
                    } catch (RemoteException e) {
                        Logger logger = ((ServiceRegistry) ((ComponentBase) (ServiceClient) third).host).logger;
                        ServiceRegistry.requireInitialized(logger);
                        logger.error.logWithArg(e, "Failed to send event to the service to bundle");
                    } finally {
                        // The receiver always gets an answer, even when bundling failed.
                        ServiceRegistry registry = (ServiceRegistry) ((ComponentBase) (ServiceClient) third).host;
                        MeasurementUtils utils = registry.utils;
                        ServiceRegistry.requireNotNull(utils);
                        utils.deliverBytes((com.google.android.gms.internal.measurement.k0_2) second, bundled);
                    }
                    return;
                }
                case 7: {
                    CastDispatcher castDispatcher = (CastDispatcher) third;
                    MeasurementUtils utils = ((AppMeasurement) castDispatcher.target).utils();
                    String name = (String) target;
                    String eventName = (String) first;
                    Bundle bundle = (Bundle) second;
                    Object measurement = castDispatcher.target;
                    ((p1_2) ((AppMeasurement) measurement).clock()).getClass();
                    // The event uses origin "auto" and the current wall-clock time in
                    // milliseconds.
                    EventParcel event = utils.createEvent(eventName, bundle, "auto", System.currentTimeMillis(), false);
                    AppMeasurement appMeasurement = (AppMeasurement) measurement;
                    Preconditions.checkNotNull(event);
                    appMeasurement.logEvent(event, name);
                    return;
                }
                case 8: {
                    ServiceClient serviceClient = ((AppMeasurementDynamiteService) third).a.serviceClient();
                    com.google.android.gms.internal.measurement.k0_2 receiver = (com.google.android.gms.internal.measurement.k0_2) target;
                    String str = (String) first;
                    String str2 = (String) second;
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkInitialized();
                    AppMetadata metadata = serviceClient.getAppMetadata(false);
                    // The ServiceTask receives app metadata read on the worker thread and the
                    // receiver that gets the result.
                    serviceClient.runOnService(new ServiceTask(serviceClient, str, str2, metadata, receiver, 2));
                    return;
                }
                default: {
                    // Advances the carousel by one item, wrapping to the start, every three seconds.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) target;
                    int position = layoutManager.O0();
                    if (position == ((ApiResponse) first).response.a() - 1) {
                        layoutManager.r0(0);
                    } else {
                        layoutManager.r0(position + 1);
                    }
                    ((Handler) second).postDelayed(this, 3000L);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from kind 4 are rethrown unwrapped, although
            // run declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable is thrown unchanged.
        throw (T) thrown;
    }
}
