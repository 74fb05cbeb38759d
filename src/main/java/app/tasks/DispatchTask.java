/*
 * Runs one of many unrelated actions chosen by kind, and each action reads the three Object fields
 * with its own casts, so one field can hold a Handler, a fragment, a Bundle or a callback
 * depending on the case. Some kinds chain work: kind 2 computes a Callable and posts a new kind 1
 * task that carries the result to a Handler, and kind 17 reposts the same instance on each
 * animation frame while its scroller is still running. The measurement kinds reach shared host
 * services through ServiceRegistry and call its ensure or check helpers before they use each
 * service. The constructors take their arguments in different orders, so a caller must match the
 * field layout that the chosen case reads.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.k0_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.fonts.FontRetrievalCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.material.appbar.AppBarLayout;

import app.lifecycle.CallbackFragment;
import app.lifecycle.SupportCallbackFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.MetadataHolder;

import org.json.JSONObject;

import app.callbacks.SettingsPanel;
import app.callbacks.CastClientImpl;
import app.callbacks.CallbackDispatcher;
import app.callbacks.EvaluationState;
import app.callbacks.MessageReceiver;

import app.messages.MessageChannel;
import app.messages.NameMapping;

import app.util.Checks;

import app.analytics.Scheduler;
import app.analytics.ValueUtils;
import app.analytics.ServiceRegistry;
import app.analytics.AppMetadata;
import app.analytics.LogChannel;
import app.analytics.LoggableId;
import app.analytics.Logger;
import app.analytics.MeasurementHolder;
import app.analytics.EventCodec;
import app.analytics.ConsentType;
import app.analytics.RemoteServiceClient;
import app.analytics.Event;
import app.analytics.EventParams;
import app.analytics.JobCallback;
import app.analytics.Settings;
import app.analytics.ReferrerConnection;
import app.analytics.ReferrerService;
import app.analytics.EngineComponent;
import app.analytics.ConfigStore;
import app.analytics.MeasurementEngine;
import app.analytics.InstanceState;
import app.analytics.UserProperty;
import app.analytics.MeasurementService;
import app.analytics.LocalStore;
import app.analytics.ConditionalProperty;

import app.async.CompletionSource;
import app.base.Component;
import app.behavior.HeaderScrollBehavior;
import app.binder.BinderProxy;
import app.cast.DeferredAction;
import app.concurrent.ResultConsumer;
import app.jobs.JobHelper;
import app.listeners.TaskListener;
import app.names.EventNames;
import app.overlay.OverlayHelper;
import app.reporting.RetryingSender;
import app.reports.Report;
import app.signals.SignalsCallback;
import app.view.ViewHelper;

/**
 * Holds its inputs in final fields and does all of its work in run(), so one instance can be
 * posted to a Handler or a view and performs the same action each time it runs.
 */
public final class DispatchTask implements Runnable {

    // Selects the action that run() performs.
    public int kind;
    /**
     * Its role depends on kind: the Handler in kind 2, the fragment in kinds 5 and 6, the
     * measurement client or holder in kinds 9 to 15, and the outgoing message text in kinds 3 and
     * 4.
     */
    public final Object target;
    /**
     * Usually the object acted on or called back: the Callable in kind 2, the consumer in kind 1,
     * the lifecycle callback in kinds 5 and 6, the loader in kinds 21 and above, and the shared
     * AtomicReference in kind 13.
     */
    public final Object owner;
    /**
     * Usually the argument passed along, such as the computed result in kind 1, the message
     * namespace in kinds 3 and 4, the saved-state key in kinds 5 and 6, or the AppMetadata for
     * most measurement kinds.
     */
    public final Object data;

    /**
     * Takes its arguments in target, owner, data order, which differs from the five-argument
     * constructor below; kind 2 relies on this order when it builds its follow-up kind 1 task.
     */
    public DispatchTask(Object target, Object owner,
                        Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Body of kind 4. It reads the namespace from data and the message text from target, the same
     * field layout that kind 3 uses.
     */
    private void deliverMessage(){
        SettingsPanel settingsPanel=(SettingsPanel)this.owner;
        String val1=(String)this.data;
        String val2=(String)this.target;
        MessageReceiver receiver;
        // The receiver map is read under its own lock, so a concurrent register or remove cannot
        // race the lookup. The message is delivered only after the lock is released, so a slow
        // receiver does not hold up other lookups.
        synchronized (settingsPanel.client.messageReceivedCallbacks) {
            receiver = (MessageReceiver)settingsPanel.client.messageReceivedCallbacks.get(val1);
        }
        // When no receiver is registered for the namespace, the message is dropped and only a log
        // line is written; nothing is queued for a later registration.
        if (receiver != null) {
            CastDevice castDevice = settingsPanel.client.castDevice;
            ((MessageChannel)receiver).onMessage(val2);
        } else {
            CastClientImpl.logger.d("Discarded message for unknown namespace '%s'", val1);
        }
    }

    /**
     * Body of kind 13. It fetches the app instance id from the remote measurement service, stores
     * it in the shared AtomicReference held in owner, and wakes a thread that waits on that
     * reference.
     */
    private void fetchAppInstanceId() {
        AtomicReference atomicReference = (AtomicReference)this.owner;
        // Synchronizing on the reference is what allows the notify in the finally block, because
        // notify outside this monitor throws IllegalMonitorStateException. It also pairs the
        // notify with a caller that waits on the same object.
        synchronized (atomicReference) {
            try {
                RemoteServiceClient client = (RemoteServiceClient)this.target;
                Settings settings = ((ServiceRegistry)((Component)client).host).settings;
                ServiceRegistry.ensureInitialized(settings);
                // Without analytics storage consent, the id is cleared everywhere instead of being
                // fetched.
                if (settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementService service = ((RemoteServiceClient)this.target).service;
                    // A missing service connection ends the call early, but the finally block
                    // still runs, so a waiting thread is woken and the reference is left
                    // unchanged.
                    if (service == null) {
                        Logger logger = ((ServiceRegistry)((Component)this.target).host).logger;
                        ServiceRegistry.ensureActive(logger);
                        logger.error.log("Failed to get app instance id");
                        return;
                    }
                    Checks.notNull((AppMetadata)this.data);
                    ((AtomicReference)this.owner).set(service.getAppInstanceId((AppMetadata)this.data));
                    // The value is read back from the reference instead of kept in a local. A null
                    // id stays in the reference but is not written to instance state or
                    // preferences.
                    String string = (String)((AtomicReference)this.owner).get();
                    if (string != null) {
                        InstanceState instanceState = ((ServiceRegistry)((Component)this.target).host).instanceState;
                        ServiceRegistry.ensureStarted(instanceState);
                        instanceState.appInstanceId.set(string);
                        Settings settings2 = ((ServiceRegistry)((Component)this.target).host).settings;
                        ServiceRegistry.ensureInitialized(settings2);
                        // The id is cached both in in-memory instance state and in a persisted
                        // preference, so the denied branch below clears both together. markActive
                        // follows whether or not the id was null, as long as the remote call
                        // returned.
                        settings2.instanceIdPref.setValue(string);
                    }
                    ((RemoteServiceClient)this.target).markActive();
                } else {
                    // In the denied branch, both caches and the shared reference are set to null,
                    // so a waiting caller gets an explicit empty answer.
                    Logger logger = ((ServiceRegistry)((Component)this.target).host).logger;
                    ServiceRegistry.ensureActive(logger);
                    logger.notice.log("Analytics storage consent denied; will not get app instance id");
                    InstanceState instanceState = ((ServiceRegistry)((Component)this.target).host).instanceState;
                    ServiceRegistry.ensureStarted(instanceState);
                    instanceState.appInstanceId.set(null);
                    Settings settings2 = ((ServiceRegistry)((Component)this.target).host).settings;
                    ServiceRegistry.ensureInitialized(settings2);
                    settings2.instanceIdPref.setValue(null);
                    ((AtomicReference)this.owner).set(null);
                }
            }
            catch (RemoteException remoteException) {
                // On a remote failure, the reference keeps whatever value it held before this
                // call. The finally block below still notifies, as it does after the early return
                // above.
                Logger logger = ((ServiceRegistry)((Component)this.target).host).logger;
                ServiceRegistry.ensureActive(logger);
                logger.error.logWithValue(remoteException, "Failed to get app instance id");
            }
            finally {
                ((AtomicReference)this.owner).notify();
            }
            return;
        }
    }

    @Override
    public final void run() {
        // Every case ends in a return or a throw, so no case falls through into the next one.
        switch (kind){
            // Delivers the typeface in data to the callback stored on the holder; a null callback
            // is skipped silently.
            case 0: {
                k0_2 holder = (k0_2)owner;
                Typeface typeface = (Typeface)data;
                FontRetrievalCallback callback = (FontRetrievalCallback)holder.a_5;
                if( callback != null)
                    callback.onFontRetrieved(typeface);
                return;
            }

            // Second half of kind 2. It runs on the Handler's thread and hands the computed value
            // in data to the consumer in owner.
            case 1:
                ((ResultConsumer)this.owner).accept(this.data);
                return;

            // Runs the Callable on the current thread, then posts a kind 1 task to the Handler in
            // target, so the consumer in data receives the value on that Handler's thread.
            case 2: {
                Object result = null;
                try {
                    // An exception from call() leaves result null, and null is then the value the
                    // consumer receives.
                    result = ((Callable)this.owner).call();
                }
                catch (Exception exception) {}
                // The follow-up task is built with this as target, the consumer as owner and the
                // result as data, which matches what case 1 reads.
                ResultConsumer consumer = (ResultConsumer)this.data;
                ((Handler)target).post(new DispatchTask(this, consumer, result, 1));
                return;
            }

            // Same lookup and delivery as deliverMessage. The three-argument DeferredAction
            // constructor builds this task and puts the namespace in data and the message in
            // target.
            case 3: {
                DeferredAction deferredAction = (DeferredAction)this.owner;
                String namespace = (String)this.data;
                MessageReceiver receiver;
                // The lock is held only for the map read; delivery happens after it is released.
                synchronized (deferredAction.messageCallbacks) {
                    receiver = (MessageReceiver)deferredAction.messageCallbacks.get(namespace);
                }
                if (receiver != null) {
                    CastDevice castDevice = deferredAction.castDevice;
                    String string = (String)this.target;
                    ((MessageChannel)receiver).onMessage(string);
                } else {
                    DeferredAction.logger.log("Discarded message for unknown namespace '%s'", namespace);
                }
                return;
            }

            case 4:
                deliverMessage();
                return;

            // Calls the lifecycle callback's methods in a fixed order, up to the fragment's
            // current state. For example, state 3 calls c with the saved bundle, then g, then e;
            // state 0 calls nothing.
            case 5: {
                SupportCallbackFragment fragment = (SupportCallbackFragment)this.target;
                Object callbackObject = this.owner;
                if (fragment.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback)callbackObject;
                    Bundle bundle = null;
                    Bundle savedState = fragment.savedState;
                    if (savedState != null) {
                        // The saved bundle is looked up with the key in data; when the fragment
                        // has no saved state, c receives null.
                        bundle = savedState.getBundle((String)this.data);
                    }
                    callback.c(bundle);
                }
                if (fragment.state >= 2) {
                    ((LifecycleCallback)callbackObject).g();
                }
                if (fragment.state >= 3) {
                    ((LifecycleCallback)callbackObject).e();
                }
                if (fragment.state >= 4) {
                    ((LifecycleCallback)callbackObject).h();
                }
                if (fragment.state >= 5) {
                    ((LifecycleCallback)callbackObject).d();
                }
                return;
            }

            // Same replay for the other fragment type, with the same thresholds as kind 5; a
            // change to one case should be mirrored in the other.
            case 6: {
                CallbackFragment fragment = (CallbackFragment)this.target;
                Object callbackObject = this.owner;
                if (fragment.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback)callbackObject;
                    Bundle bundle = null;
                    Bundle savedState = fragment.savedState;
                    if (savedState != null) {
                        bundle = savedState.getBundle((String)this.data);
                    }
                    callback.c(bundle);
                }
                if (fragment.state >= 2) {
                    ((LifecycleCallback)callbackObject).g();
                }
                if (fragment.state >= 3) {
                    ((LifecycleCallback)callbackObject).e();
                }
                if (fragment.state >= 4) {
                    ((LifecycleCallback)callbackObject).h();
                }
                if (fragment.state >= 5) {
                    ((LifecycleCallback)callbackObject).d();
                }
                return;
            }

            // Builds a request Bundle that carries the connection's package name and sends it over
            // the binder held in owner.
            case 7: {
                ReferrerConnection connection = (ReferrerConnection)this.target;
                ReferrerService referrerService = connection.service;
                b0_2 referrerBinder = (b0_2)this.owner;
                ServiceRegistry serviceRegistry = referrerService.registry;
                Scheduler scheduler = serviceRegistry.scheduler;
                ServiceRegistry.ensureActive(scheduler);
                // The scheduler check runs before any binder work starts.
                scheduler.checkOnWorker();

                Bundle request = new Bundle();
                request.putString("package_name", connection.packageName);
                try {
                    BinderProxy proxy = (z_2)referrerBinder;
                    Parcel parcel = proxy.obtainData();
                    com.google.android.gms.internal.measurement.y_2.c(parcel, request);

                    // Transaction code 1 carries the request, and the reply Parcel is recycled
                    // once the Bundle has been read from it.
                    Parcel parcel2 = proxy.transact(parcel, 1);
                    Bundle bundle = (Bundle)com.google.android.gms.internal.measurement.y_2.a(parcel2, Bundle.CREATOR);
                    parcel2.recycle();

                    // A null reply is logged as an error and is not passed on.
                    if (bundle == null) {
                        Logger logger = serviceRegistry.logger;
                        ServiceRegistry.ensureActive(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                }
                catch (Exception exception) {
                    // Any failure of the binder call is caught here and logged with only its
                    // message text.
                    Logger logger = serviceRegistry.logger;
                    ServiceRegistry.ensureActive(logger);
                    String message = exception.getMessage();
                    logger.error.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                Scheduler scheduler2 = serviceRegistry.scheduler;
                ServiceRegistry.ensureActive(scheduler2);
                scheduler2.checkOnWorker();
                throw new IllegalStateException("Unexpected call on client side");
            }

            // Stores default event parameters for the app id in data. The Bundle in target is
            // cleaned, encoded to bytes and written to the default_event_params table.
            case 8: {
                MeasurementHolder holder = (MeasurementHolder)this.owner;
                String string = (String)this.data;
                Bundle bundle = (Bundle)this.target;
                LocalStore localStore = holder.engine.localStore;
                // The local store must be ready, on its thread and initialized before its database
                // is opened; each check runs before any other work.
                MeasurementEngine.checkReady(localStore);
                localStore.verifyThread();
                localStore.verifyInitialized();

                ServiceRegistry serviceRegistry = (ServiceRegistry)((Component)localStore).host;
                // An empty app id fails here, before anything is written.
                Checks.notEmpty(string);
                Checks.notEmpty("dep");
                TextUtils.isEmpty("");

                EventParams eventParams;
                // A null or empty Bundle still writes a row, holding an encoded parameter list
                // with no entries.
                if (bundle == null || bundle.isEmpty()) {
                    eventParams = new EventParams(new Bundle());
                } else {
                    // Works on a copy, so removing keys below does not change the caller's Bundle.
                    bundle = new Bundle(bundle);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Keys are removed through the iterator, which lets the key set shrink
                        // while it is being walked.
                        if (key == null) {
                            Logger logger = serviceRegistry.logger;
                            ServiceRegistry.ensureActive(logger);
                            logger.error.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        ValueUtils valueUtils = serviceRegistry.valueUtils;
                        ServiceRegistry.ensureInitialized(valueUtils);
                        // The normalized value replaces the original under the same key. A value
                        // that normalizes to null drops the key with a warning instead.
                        Object v = valueUtils.normalizeValue(bundle.get(key), key);
                        if (v == null) {
                            Logger logger = serviceRegistry.logger;
                            ServiceRegistry.ensureActive(logger);
                            String paramName = serviceRegistry.formatter.formatParam(key);
                            logger.warn.logWithValue(paramName, "Param value can't be null");
                            iterator.remove();
                            continue;
                        }
                        ValueUtils valueUtils2 = serviceRegistry.valueUtils;
                        ServiceRegistry.ensureInitialized(valueUtils2);
                        valueUtils2.putValue(bundle, key, v);
                    }
                    eventParams = new EventParams(bundle);
                }
                EventCodec codec = ((EngineComponent)localStore).engine.codec;
                MeasurementEngine.checkReady(codec);
                // Builds the encoded message: each remaining key becomes one parameter entry whose
                // value the codec sets, and the result is serialized into the byte array saved
                // below.
                h2_2 h2_2 = i2_2.u();
                h2_2.e();
                i2_2.G(0L, (i2_2)h2_2.b);
                for (String key : eventParams.bundle.keySet()) {
                    l2_2 param = m2_2.u();
                    param.g(key);
                    Object value = eventParams.bundle.get(key);
                    Checks.notNull(value);
                    codec.setParamValue(param, value);
                    h2_2.h(param);
                }
                byte[] bytes = ((i2_2)h2_2.c()).c();
                Logger logger = serviceRegistry.logger;
                ServiceRegistry.ensureActive(logger);
                String formattedId = serviceRegistry.formatter.formatAppId(string);
                // Only the byte size is logged, not the parameter values.
                Integer size = bytes.length;
                logger.verbose.logWithValues("Saving default event parameters, appId, data size", formattedId, size);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", string);
                contentValues.put("parameters", bytes);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes with an existing one replaces it. A return value of -1 is logged as
                    // a failed insert.
                    if (localStore.getWritableDb().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        Logger logger2 = serviceRegistry.logger;
                        ServiceRegistry.ensureActive(logger2);
                        logger2.error.logWithValue(Logger.wrapAppId(string), "Failed to insert default event parameters (got -1). appId");
                    }
                }
                catch (SQLiteException sQLiteException) {
                    // Database errors are logged with the app id and are not rethrown, so the
                    // caller sees no failure.
                    Logger logger2 = serviceRegistry.logger;
                    ServiceRegistry.ensureActive(logger2);
                    LoggableId loggableId = Logger.wrapAppId(string);
                    logger2.error.logWithValues("Error storing default event parameters. appId", loggableId, sQLiteException);
                }
                return;
            }

            // A conditional property whose user property value is null is cleared; any other value
            // is stored.
            case 9: {
                MeasurementHolder holder = (MeasurementHolder)this.target;
                holder.engine.prepare();
                ConditionalProperty property = (ConditionalProperty)this.owner;
                Object value = property.userProperty.getValue();
                if (value == null) {
                    holder.engine.clearConditionalProperty(property, (AppMetadata)this.data);
                } else {
                    holder.engine.storeConditionalProperty(property, (AppMetadata)this.data);
                }
                return;
            }

            // Logs an event for an app. When the config store has a config for the package, the
            // event is first routed through a cached evaluator.
            case 10: {
                MeasurementHolder holder = (MeasurementHolder)this.target;
                Event event = (Event)this.owner;
                // A _cmp event whose _cis source is the referrer broadcast or the referrer API is
                // renamed to _cmpx, keeping its params, origin and timestamp, before any further
                // handling.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String source = params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            Logger logger = holder.engine.logger();
                            String description = event.toString();
                            logger.debug.logWithValue(description, "Event has been filtered ");
                            event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                String eventName = event.name;
                AppMetadata metadata = (AppMetadata)this.data;
                MeasurementEngine engine = holder.engine;
                ConfigStore configStore = engine.configStore;
                EventCodec codec = engine.codec;
                MeasurementEngine.checkReady(configStore);
                // With no config for the package, the event is logged as it stands.
                if (!configStore.hasConfig(metadata.packageName)) {
                    holder.logEvent(event, metadata);
                } else {
                    LogChannel verbose = engine.logger().verbose;
                    String appId = metadata.packageName;
                    verbose.logWithValue(appId, "EES config found for");
                    ConfigStore configStore2 = engine.configStore;
                    MeasurementEngine.checkReady(configStore2);
                    f0_2 evaluator = null;
                    // An empty app id skips the cache lookup and falls through to the not-loaded
                    // branch.
                    if (!TextUtils.isEmpty(appId)) {
                        evaluator = (f0_2)configStore2.cache.get(appId);
                    }
                    if (evaluator != null) {
                        EvaluationState state = null;
                        boolean applied = false;
                        try {
                            // The evaluation state is captured before evaluation starts, and the
                            // edited event is later read from this same object.
                            state = evaluator.a_5;
                            MeasurementEngine.checkReady(codec);
                            HashMap map = EventCodec.toMap(event.params.toBundle(), true);
                            // The name passed to the evaluator is mapped from the source names to
                            // the target names when a mapping exists; otherwise the original name
                            // is used.
                            String mapped = NameMapping.mapName(eventName, EventNames.sourceNames, EventNames.targetNames);
                            String name = mapped == null ? eventName : mapped;
                            applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(name, event.timestamp, map));
                        } catch (v0_2 v0_2) {
                            // An evaluation error leaves applied false, so the event is logged
                            // unchanged in the branch below.
                            engine.logger().error.logWithValues("EES error. appId, eventName", metadata.appId, eventName);
                        }
                        if (!applied) {
                            engine.logger().verbose.logWithValue(eventName, "EES was not applied to event");
                            holder.logEvent(event, metadata);
                            return;
                        }
                        EvaluationState current = evaluator.a_5;
                        // The edited event is logged only when evaluation changed it; otherwise
                        // the original event object is logged. Either way, one form of the main
                        // event is logged.
                        if (!((com.google.android.gms.internal.measurement.b_2)current.currentEvent)
                                .equals((com.google.android.gms.internal.measurement.b_2)current.originalEvent)) {
                            engine.logger().verbose.logWithValue(eventName, "EES edited event");
                            MeasurementEngine.checkReady(codec);
                            holder.logEvent(EventCodec.toEvent((com.google.android.gms.internal.measurement.b_2)state.currentEvent), metadata);
                        } else {
                            holder.logEvent(event, metadata);
                        }
                        // Events created during evaluation are logged after the main event, each
                        // converted back with the codec and logged with the same metadata.
                        if (!((List)evaluator.a_5.createdEvents).isEmpty()) {
                            for (com.google.android.gms.internal.measurement.b_2 created : (List<com.google.android.gms.internal.measurement.b_2>)state.createdEvents) {
                                Logger logger = engine.logger();
                                String createdName = created.a;
                                logger.verbose.logWithValue(createdName, "EES logging created event");
                                MeasurementEngine.checkReady(codec);
                                holder.logEvent(EventCodec.toEvent(created), metadata);
                            }
                        }
                    } else {
                        // When a config exists but no evaluator is loaded, the event is logged
                        // unchanged.
                        engine.logger().verbose.logWithValue(appId, "EES not loaded for");
                        holder.logEvent(event, metadata);
                    }
                }
                return;
            }

            // Prepares the engine, then logs the event in owner for the app id in data.
            case 11: {
                MeasurementHolder holder = (MeasurementHolder)this.target;
                holder.engine.prepare();
                holder.engine.logEventForApp((Event)this.owner, (String)this.data);
                return;
            }

            // Applies the same null-means-remove rule as kind 9 to a plain user property, removing
            // it by name.
            case 12: {
                MeasurementHolder holder = (MeasurementHolder)this.target;
                holder.engine.prepare();
                UserProperty property = (UserProperty)this.owner;
                if (property.getValue() == null) {
                    holder.engine.removeUserProperty(property.name, (AppMetadata)this.data);
                } else {
                    holder.engine.setUserProperty(property, (AppMetadata)this.data);
                }
                return;
            }

            case 13:
                fetchAppInstanceId();
                return;

            // Same consent and fetch flow as fetchAppInstanceId, but without the shared reference:
            // the id, or null, goes to the result receiver in data.
            case 14: {
                Object metadata = this.owner;
                Object resultReceiver = this.data;
                Object client = this.target;
                String appInstanceId = null;
                try {
                    Settings settings = ((ServiceRegistry)((Component)client).host).settings;
                    ServiceRegistry.ensureInitialized(settings);
                    if (settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementService service = ((RemoteServiceClient)client).service;
                        if (service == null) {
                            Logger logger = ((ServiceRegistry)((Component)client).host).logger;
                            ServiceRegistry.ensureActive(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            Checks.notNull((AppMetadata)metadata);
                            // A null id from the service is passed to the receiver but is not
                            // written to instance state or preferences.
                            appInstanceId = service.getAppInstanceId((AppMetadata)metadata);
                            if (appInstanceId != null) {
                                InstanceState instanceState = ((ServiceRegistry)((Component)client).host).instanceState;
                                ServiceRegistry.ensureStarted(instanceState);
                                instanceState.appInstanceId.set(appInstanceId);
                                Settings settings2 = ((ServiceRegistry)((Component)client).host).settings;
                                ServiceRegistry.ensureInitialized(settings2);
                                settings2.instanceIdPref.setValue(appInstanceId);
                            }
                            ((RemoteServiceClient)client).markActive();
                        }
                    } else {
                        Logger logger = ((ServiceRegistry)((Component)client).host).logger;
                        ServiceRegistry.ensureActive(logger);
                        logger.notice.log("Analytics storage consent denied; will not get app instance id");
                        InstanceState instanceState = ((ServiceRegistry)((Component)client).host).instanceState;
                        ServiceRegistry.ensureStarted(instanceState);
                        instanceState.appInstanceId.set(null);
                        Settings settings2 = ((ServiceRegistry)((Component)client).host).settings;
                        ServiceRegistry.ensureInitialized(settings2);
                        settings2.instanceIdPref.setValue(null);
                    }
                }
                catch (RemoteException remoteException) {
                    Logger logger = ((ServiceRegistry)((Component)client).host).logger;
                    ServiceRegistry.ensureActive(logger);
                    logger.error.logWithValue(remoteException, "Failed to get app instance id");
                }
                finally {
                    // Runs on every path out of the try block, so the receiver gets a value even
                    // when consent is denied, the service is missing or the call fails; in each of
                    // those cases the value is null.
                    ValueUtils valueUtils = ((ServiceRegistry)((Component)client).host).valueUtils;
                    ServiceRegistry.ensureInitialized(valueUtils);
                    valueUtils.sendResult(appInstanceId, (com.google.android.gms.internal.measurement.k0_2)resultReceiver);
                }
                return;
            }

            // Sends the default event parameter Bundle in data to the remote service for the app
            // in owner; without a service connection, only an error is logged.
            case 15: {
                Object metadata = this.owner;
                RemoteServiceClient client = (RemoteServiceClient)this.target;
                MeasurementService service = client.service;
                if (service == null) {
                    Logger logger = ((ServiceRegistry)((Component)client).host).logger;
                    ServiceRegistry.ensureActive(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Checks.notNull((AppMetadata)metadata);
                        service.setDefaultEventParameters((Bundle)this.data, (AppMetadata)metadata);
                    }
                    catch (RemoteException remoteException) {
                        Logger logger = ((ServiceRegistry)((Component)client).host).logger;
                        ServiceRegistry.ensureActive(logger);
                        logger.error.logWithValue(remoteException, "Failed to send default event parameters to service");
                    }
                }
                return;
            }

            // Finishes a job: logs that the last upload request was processed, then reports the
            // job parameters to the helper's callback.
            case 16: {
                JobHelper helper = (JobHelper)this.owner;
                Logger logger = (Logger)this.data;
                JobParameters jobParameters = (JobParameters)this.target;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback)helper.callback).onJobFinished(jobParameters);
                return;
            }

            // One animation step of a header fling. While the scroller still computes an offset,
            // the header moves to the scroller's current Y and this task is reposted for the next
            // frame; once the scroller is done, the layout is finalized.
            case 17: {
                View child = (View)this.data;
                // A null child or a null scroller ends the loop without reposting.
                if (child != null) {
                    HeaderScrollBehavior behavior = (HeaderScrollBehavior)this.target;
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        Object parent = this.owner;
                        if (computeScrollOffset) {
                            behavior.setHeaderOffset((CoordinatorLayout)parent, child, behavior.scroller.getCurrY());
                            // Reposting this same instance lets one task drive the whole
                            // animation; the loop stops on the first frame where
                            // computeScrollOffset returns false.
                            ViewHelper.postOnAnimation(child, this);
                        } else {
                            CoordinatorLayout layout = (CoordinatorLayout)parent;
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior)behavior;
                            AppBarLayout appBarLayout = (AppBarLayout)child;
                            baseBehavior.C(layout, appBarLayout);
                            if (appBarLayout.e_3) {
                                appBarLayout.d(appBarLayout.e(AppBarLayout.BaseBehavior.z(layout)));
                            }
                        }
                    }
                }
                return;
            }

            // Attaches the view in owner as an overlay inside the FrameLayout in data.
            case 18:
                ((OverlayHelper)this.target).attachOverlay((View)this.owner, (FrameLayout)this.data);
                return;

            // Sends the report, resets the shared counter to zero, then sleeps on the current
            // thread for the backoff delay.
            case 19: {
                RetryingSender sender = (RetryingSender)this.target;
                sender.send((Report)this.owner, (CompletionSource)this.data);
                ((AtomicInteger)sender.state.count).set(0);
                // Exponential backoff, capped at one hour.
                double d = 60000.0 / sender.ratePerMinute;
                double d2 = sender.attempts();
                double min = Math.min(3.6E6, Math.pow(sender.backoffBase, d2) * d);
                String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0));
                // The cast to long drops any fractional milliseconds.
                long l = (long)min;
                try {
                    // An interrupt ends the wait early, and the task then returns normally.
                    Thread.sleep(l);
                }
                catch (InterruptedException interruptedException) {}
                return;
            }

            // Reports the collected signals. A non-empty metadata map is sent as a JSON string, an
            // empty map with no error message is reported as an empty success, and otherwise the
            // error message is reported as a failure.
            case 20: {
                MetadataHolder holder = (MetadataHolder)this.data;
                Map metadata = holder.metadata;
                int size = metadata.size();
                Object callback = this.owner;
                if (size > 0) {
                    JSONObject object = new JSONObject(metadata);
                    ((SignalsCallback)callback).onSignalsCollected(object.toString());
                } else {
                    String errorMessage = holder.errorMessage;
                    if (errorMessage == null) {
                        ((SignalsCallback)callback).onSignalsCollected("");
                    } else {
                        ((SignalsCallback)callback).onSignalsCollectionFailed(errorMessage);
                    }
                }
                return;
            }

            // Starts a load and passes a dispatcher tagged 25. Kinds 21 to 27 each start a load
            // with either such a tagged dispatcher or a TaskListener that wraps this task.
            case 21:
                ((app.ads.v1.AdLoader)this.owner).load(new CallbackDispatcher(this, 25));
                return;

            case 22:
                ((app.ads.v1.AdPreloader)this.owner).load(new TaskListener(this));
                return;

            case 23:
                ((app.ads.v2.AdLoader)this.owner).load(new CallbackDispatcher(this, 26));
                return;

            case 24:
                ((app.ads.v2.AdPreloader)this.owner).load(new TaskListener(this));
                return;

            case 25:
                ((app.ads.v3.AdLoader)this.owner).load(new CallbackDispatcher(this, 27));
                return;

            case 26:
                ((app.ads.v3.AdLoader)this.owner).load(new TaskListener(this));
                return;

            // Builds an AdRequest from the loader's stored ad string and loads it with a
            // dispatcher tagged 28.
            case 27: {
                app.ads.v4.QueryAdLoader loader = (app.ads.v4.QueryAdLoader)this.owner;
                CallbackDispatcher dispatcher = new CallbackDispatcher(this, 28);
                String adString = loader.adInfo.adString;
                AdRequest request = loader.requestFactory.build(adString);
                loader.load(request, dispatcher);
                return;
            }

            // Any kind above 27 lands here and loads the same kind of request, but with a
            // TaskListener instead of a dispatcher.
            default: {
                app.ads.v4.QueryAdLoader loader = (app.ads.v4.QueryAdLoader)this.owner;
                TaskListener listener = new TaskListener(this);
                String adString = loader.adInfo.adString;
                AdRequest request = loader.requestFactory.build(adString);
                loader.load(request, listener);
                return;
            }
        }
    }

    /**
     * Takes owner, data and target in that order, then kind, which is not the order of the
     * four-argument constructor.
     */
    public DispatchTask(Object owner, Object data, Object target, int kind, int variant) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.target = target;
    }

    /**
     * Builds a kind 3 message-delivery task, with the namespace in data and the message in target.
     */
    public DispatchTask(DeferredAction deferredAction, String namespace, String message) {
        this.kind = 3;
        this.owner = deferredAction;
        this.data = namespace;
        this.target = message;
    }

    /**
     * Delegates to the four-argument constructor, so the sender becomes target, the report becomes
     * owner and the completion source becomes data, which is how kind 19 reads them.
     */
    public DispatchTask(RetryingSender sender, Report report, CompletionSource completion) {
        this(sender, report, completion, 19);
    }
}
