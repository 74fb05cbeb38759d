/*
 * Runs one of several small jobs chosen by an integer type, on an untyped target and argument that
 * each case casts as it needs. call() handles types 0, 1 and 3 itself and sends every other type
 * to resolveTask(), which returns a Task. Type 2 either deletes stored crash files or records
 * approval and chains more work; other types start a TaskStarter.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.TaskHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import common.Preconditions;
import crash.CrashController;
import crash.DataCollectionArbiter;
import crash.SessionFileFilter;
import crash.TaskStarter;
import files.FileStore;
import files.ReportStore;
import model.TaskInput;
import tasks.Task;
import tasks.TaskImpl;

public final class CallableTask
implements Callable {
    /**
     * Selects the case in call() and resolveTask(); the target and argument must match that case's
     * casts, or a ClassCastException follows.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public CallableTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final Task resolveTask() {
        int type = this.type;
        Object target = this.target;
        Object argument = this.argument;
        switch (type) {
            case 2: {
                Boolean enabled = (Boolean) argument;
                Task task;
                // On false, session files matching the filter are deleted, then every file in the
                // pending, priority and archive folders. Reports are marked handled and an already
                // completed task is returned.
                if (!enabled) {
                    TaskCallback callback = (TaskCallback) target;
                    CrashController controller = (CrashController) callback.target;
                    SessionFileFilter filter = CrashController.sessionFileFilter;
                    for (File file : (List<File>) FileStore.safeList(((File) controller.sessionDirRef.value).listFiles(filter))) {
                        file.delete();
                    }
                    FileStore fileStore = ((ReportStore) ((CrashController) callback.target).reportStoreRef.value).fileStore;
                    ReportStore.deleteAll(FileStore.safeList(((File) fileStore.pendingDir).listFiles()));
                    ReportStore.deleteAll(FileStore.safeList(((File) fileStore.priorityDir).listFiles()));
                    ReportStore.deleteAll(FileStore.safeList(((File) fileStore.archiveDir).listFiles()));
                    ((CrashController) callback.target).reportsHandled.trySetResult(null);
                    task = TaskHelper.forResult(null);
                } else {
                    boolean booleanValue = enabled;
                    TaskCallback callback = (TaskCallback) target;
                    DataCollectionArbiter arbiter = ((CrashController) callback.target).dataCollectionArbiter;
                    if (!booleanValue) {
                        arbiter.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    // Approval is recorded before chaining, and the returned task comes from
                    // onSuccessTask on callback.argument with a type-10 TaskCallback on the
                    // background executor.
                    arbiter.approved.trySetResult(null);
                    Executor executor = (Executor) ((CrashController) callback.target).backgroundWorker.executor;
                    task = ((TaskImpl) callback.argument).onSuccessTask(executor, new TaskCallback(this, 10, executor));
                }
                return task;
            }
            default:
                // Any type other than 2 starts the TaskStarter with the argument as its input.
                return TaskStarter.start((TaskStarter) target, (TaskInput) argument);
        }
    }

    @Override
    public final Object call() {
        int type = this.type;
        String appInstanceId = null;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            // Queries the store by the package name given as argument, once the manager is
            // initialized and its store component checked.
            case 0: {
                MeasurementHolder holder = (MeasurementHolder) target;
                holder.$measurement.checkInitialized();
                MeasurementStore store = holder.$measurement.store;
                MeasurementManager.checkComponent(store);
                return store.queryByPackage((String) argument);
            }
            case 1: {
                MeasurementManager manager = (MeasurementManager) target;
                AppMetadata metadata = (AppMetadata) argument;
                String packageName = metadata.packageName;
                Preconditions.checkNotEmpty(packageName);
                ConsentSettings settings = manager.getConsentSettings(packageName);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                // Both the stored settings for the package and the consent string in
                // metadata.userAgent must grant analytics storage. For example, stored granted but
                // metadata denied returns null without loading app info.
                if (settings.isGranted(analyticsStorage) && ConsentSettings.fromString(100, metadata.userAgent).isGranted(analyticsStorage)) {
                    appInstanceId = manager.loadAppInfo(metadata).getAppInstanceId();
                } else {
                    manager.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id");
                }
                return appInstanceId;
            }
            case 2:
                return resolveTask();
            case 3:
                // Returns null once the session named by the argument is processed.
                CrashController.processSession((CrashController) target, (String) argument);
                return null;
            default:
                return resolveTask();
        }
    }
}
