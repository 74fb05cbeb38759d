/*
 * An Application subclass whose onCreate first publishes itself in a static field, then registers
 * lifecycle callbacks and starts two ad SDKs. Other code reaches the preferences and the front
 * activity through App.instance, so it works only after onCreate has run.
 */
package live.plpro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.ads.UnityAdsInitListener;
import app.ads.UnityInitListener;
import app.listeners.AppLifecycleCallbacks;

/**
 * La aplicación: guarda la instancia, la activity actual y las preferencias "pref" que lee todo el código.
 */
public class App extends Application {

    public static App instance;
    public Activity currentActivity;
    public boolean activityInForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        // The ad SDKs: the first of them to be ready starts the playback authentication.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, new UnityAdsInitListener());
        new StartAppAd(this).loadAd(StartAppAd.AdMode.AUTOMATIC, new UnityInitListener());
    }

    public static void updateCurrentActivity(App app, Activity activity) {
        // A plain field write; the activity stays referenced until the next call replaces it.
        app.currentActivity = activity;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /**
     * Same as getPrefs: both return the "pref" file.
     */
    public SharedPreferences getPreferences() {
        return getPrefs();
    }
}
