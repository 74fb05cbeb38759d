// Stand-in for the Cast SDK's CastContext: built from the manifest's options provider; its session manager finds no receiver.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;

import java.util.Collections;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import castkit.CastContextBridge;

public class CastContext {
    public static final String OPTIONS_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;
    public final Context context;
    public final CastOptions options;
    public final CastContextBridge castBridge = new CastContextBridge();
    private final SessionManager sessionManager = new SessionManager();

    CastContext(Context context) {
        this.context = context.getApplicationContext();
        this.options = readOptions(this.context);
    }

    private static CastOptions readOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(OPTIONS_KEY);
            if (name == null) throw new IllegalStateException("The options provider is not declared in the manifest");
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext", e);
        }
    }

    /**
     * No main-thread check here; the Cast SDK throws IllegalStateException when called off the
     * main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext(context);
        return instance;
    }

    /** The shared context, or null when it cannot be built. */
    public static CastContext f(Context context) {
        try {
            return getSharedInstance(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shared context as a finished task; the executor is not needed since nothing loads remotely. */
    public static Task getSharedInstance(Context context, Executor executor) {
        try {
            return new Task(getSharedInstance(context), null);
        } catch (RuntimeException e) {
            return new Task(null, e);
        }
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Holds only the Cast category; the SDK also merges the categories of additional session
     * providers.
     */
    public MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector(Collections.singletonList(
                "com.google.android.gms.cast.CATEGORY_CAST/" + options.receiverApplicationId));
    }
}
