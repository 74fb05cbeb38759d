package live.plpro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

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
    }

    public static void updateCurrentActivity(App app, Activity activity) {
        app.currentActivity = activity;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return getPrefs();
    }
}
