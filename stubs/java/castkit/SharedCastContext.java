// Stand-in for the Cast SDK's CastContext: built from the manifest's options provider; its session manager finds no receiver.
package castkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

import java.util.concurrent.Executor;

import app.tasks.TaskResult;

public class SharedCastContext {
    public static final String OPTIONS_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    public final Context context;
    public final CastOptions options;
    public final CastContextBridge castBridge = new CastContextBridge();
    private final u5.i_2 sessionManager = new u5.i_2();

    protected SharedCastContext(Context context) {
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

    /** The shared context as a finished task; the executor is not needed since nothing loads remotely. */
    public static TaskResult obtain(Context context, Executor executor) {
        try {
            return new TaskResult(u5.b_2.e(context), null);
        } catch (RuntimeException e) {
            return new TaskResult(null, e);
        }
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public u5.i_2 getSessionManager() {
        return sessionManager;
    }
}
