/*
 * Stores a cache and a coroutine context. The settings host is fixed in the constructor, not
 * passed in.
 */
package app.sessionconfig;

public final class SettingsRequest implements SettingsSource {

    public final aa.b_2 cache;
    public final gb.h_2 coroutineContext;
    public final String settingsHost;

    public SettingsRequest(aa.b_2 cache, gb.h_2 coroutineContext) {
        this.cache = cache;
        this.coroutineContext = coroutineContext;
        this.settingsHost = "firebase-settings.crashlytics.com";
    }
}
