/*
 * Runs one measurement action on an app's metadata, chosen by type, after the holder's manager is
 * checked as initialized. Type 0 stores the metadata, 1 loads the app's info, 2 replaces the
 * package's consent settings and may store the metadata, and any other type removes it. Types 1
 * and 2 also check the scheduler's thread and start the manager before touching the package.
 */
package app.analytics;

import common.Preconditions;

public final class ConsentRunnable
        implements Runnable {
    public final int type;
    public final MeasurementHolder holder;
    public final AppMetadata metadata;

    public ConsentRunnable(MeasurementHolder holder, AppMetadata metadata, int type) {
        this.type = type;
        this.holder = holder;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        int type = this.type;
        AppMetadata appMetadata = this.metadata;
        MeasurementHolder measurementHolder = this.holder;
        switch (type) {
            // This case is listed first but is taken only for types other than 0, 1 and 2, since
            // the order of cases does not affect matching.
            default: {
                measurementHolder.$measurement.checkInitialized();
                measurementHolder.$measurement.removeAppMetadata(appMetadata);
                return;
            }
            case 2: {
                measurementHolder.$measurement.checkInitialized();
                MeasurementManager manager = measurementHolder.$measurement;
                manager.getScheduler().checkOnThread();
                manager.ensureStarted();
                Preconditions.checkNotNull(appMetadata.packageName);
                ConsentSettings settings = ConsentSettings.fromString(100, appMetadata.userAgent);
                String packageName = appMetadata.packageName;
                // The stored settings are read before setConsentSettings overwrites them;
                // comparing afterwards would find no change.
                ConsentSettings storedSettings = manager.getConsentSettings(packageName);
                manager.getLogger().debug.log("Setting consent, package, consent", packageName, settings);
                manager.setConsentSettings(packageName, settings);
                // only store the metadata again when a consent value changed
                if (settings.hasChanges(storedSettings, (ConsentType[]) settings.consents.keySet().toArray(new ConsentType[0]))) {
                    manager.storeAppMetadata(appMetadata);
                }
                return;
            }
            case 1: {
                measurementHolder.$measurement.checkInitialized();
                MeasurementManager manager = measurementHolder.$measurement;
                manager.getScheduler().checkOnThread();
                manager.ensureStarted();
                Preconditions.checkNotNull(appMetadata.packageName);
                manager.loadAppInfo(appMetadata);
                return;
            }
            // Case 0 has no body, so it leaves the switch and reaches the store call below, while
            // every other case returns first.
            case 0: 
        }
        measurementHolder.$measurement.checkInitialized();
        measurementHolder.$measurement.storeAppMetadata(appMetadata);
    }
}
