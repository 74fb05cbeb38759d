package ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.UserManager;

import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import live.plpro.App;
import live.plpro.R;

import app.ads.DismissClickListener;
import app.ads.ReloadClickListener;

import app.analytics.Logger;
import app.analytics.ServiceRegistry;

import app.listeners.MultiDialogListener;

import alert.AlertDialog2;

import collection.NestedMap;

import dialog.AlertDialogBuilder;

import checks.Preconditions;

public final class UpdateDialogService implements y3_2 {
    /**
     * Building the service also shows the dialog at once. It cannot be cancelled, so the user has
     * to press one of the buttons.
     */
    public UpdateDialogService(Context context, int curActivityVersion, String updateTitle, String downloadUrl, boolean finishCurActivity) {
        this.context = context;
        // An empty URL falls back to a name built from the version. For version 42, it ends in
        // Release_42.apk.
        String url = downloadUrl.isEmpty()
                ? "https://updates.example/Release_" + curActivityVersion + ".apk" : downloadUrl;

        AlertDialogBuilder alertDialogBuilder = (new AlertDialogBuilder(this.context, 0)).setTitle("ACTUALIZACION " + updateTitle);
        alertDialogBuilder.setMessageRes(R.string.update_test);
        alertDialogBuilder.setPositiveText("Actualizar", new MultiDialogListener(this, 3, url));
        alertDialogBuilder.setNegativeText("Despues", new DismissClickListener(this.context, finishCurActivity));
        ((AlertDialog2) alertDialogBuilder).params.cancelable = false;
        alertDialogBuilder.show();

    }



    public static void showUpdateDialog(Activity curActivity, int curActivityVersion, String updateTitle,String downloadUrl, boolean finishCurActivity)
    {

        // The flag works once: it is removed before the warning shows, so the next call goes
        // straight to the update dialog.
        if (App.companion.getPrefs().getBoolean("updateInit", false)) {
            App.companion.getPrefs().edit().remove("updateInit").apply();
            AlertDialogBuilder builder = new AlertDialogBuilder(curActivity, 0);
            builder.setTitleRes(R.string.attention);
            builder.setMessageRes(R.string.warning_playstore);
            AlertDialog2 alert = builder.setPositiveButton(R.string.ok, new ReloadClickListener(curActivity, curActivityVersion, updateTitle, downloadUrl, finishCurActivity));
            alert.params.cancelable = false;
            alert.show();
        } else {
            new UpdateDialogService(curActivity, curActivityVersion, updateTitle, downloadUrl, finishCurActivity);
        }
    }


    public final Context context;

    /**
     * type is ignored, and no dialog is shown.
     */
    public UpdateDialogService(Context context, int type) {
        this.context = context;
    }

    public final void onRebind(Intent intent) {
        // A null intent is logged as an error, and no action is read from it.
        if (intent == null) {
            getLogger().errorLog.log("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verboseLog.log(action, "onRebind called. action");
    }


   /**
    * The logger is fetched from the registry on every call rather than stored.
    */
   public final Logger getLogger() {
		Logger logger = ServiceRegistry.getInstance(this.context, null, null).logger;
        ServiceRegistry.checkInitialized(logger);
		return logger;
	}



	/**
	 * Same handling as onRebind, but for unbinding.
	 */
	public final void onUnbind(Intent intent) {
		if (intent == null) {
			getLogger().errorLog.log("onUnbind called with null intent");
			return;
		}
		String action = intent.getAction();
		getLogger().verboseLog.log(action, "onUnbind called for intent. action");
	}


	/**
	 * Computes the result once under the n3_2.class lock and stores it in n3_2.a. Later calls
	 * return the stored value.
	 */
	@Override
	public final Object b() {
        Context context = this.context;
        Object lock = t3_2.c;
        w3_2 result;
        synchronized (n3_2.class) {
            result = n3_2.a;
            if (result == null) {
                String str = Build.TYPE;
                String str2 = Build.TAGS;
                // Overrides are only read on eng/userdebug builds signed with dev or test keys
                if ((!str.equals("eng") && !str.equals("userdebug"))
                        || (!str2.contains("dev-keys") && !str2.contains("test-keys"))) {
                    result = v3.a;
                } else {
                    UserManager userManager = i3_2.a;
                    // Device-protected storage can be read before the user unlocks the device, so
                    // the file is looked up there from API 24.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk access on this thread is allowed only for this block. The finally
                    // restores the previous policy even if reading throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File file;
                        try {
                            file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            file = null;
                        }
                        w3_2 overridesFile;
                        if (file != null && file.exists()) {
                            overridesFile = new x3_2(file);
                        } else {
                            overridesFile = v3.a;
                        }
                        if (!overridesFile.b()) {
                            result = v3.a;
                        } else {
                            File overrides = (File) overridesFile.a();
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(overrides)))) {
                                NestedMap sections = new NestedMap();
                                HashMap<String, String> decodedValues = new HashMap<>();
                                while (true) {
                                    String line = reader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    // Each line is "<section> <key> <value>"
                                    String[] parts = line.split(" ", 3);
                                    if (parts.length != 3) {
                                        continue;
                                    }
                                    // The section is used as is, while the key and value are
                                    // URI-decoded.
                                    String section = new String(parts[0]);
                                    String key = Uri.decode(new String(parts[1]));
                                    // Raw values seen before reuse their decoded form instead of
                                    // decoding again.
                                    String value = decodedValues.get(parts[2]);
                                    if (value == null) {
                                        String rawValue = new String(parts[2]);
                                        value = Uri.decode(rawValue);
                                        // Cache short values and values left unchanged by decoding
                                        if (value.length() < 1024 || value == rawValue) {
                                            decodedValues.put(rawValue, value);
                                        }
                                    }
                                    if (!sections.containsKey(section)) {
                                        sections.put(section, new NestedMap());
                                    }
                                    ((NestedMap) sections.getOrDefault(section, null)).put(key, value);
                                }
                                overrides.toString();
                                context.getPackageName();
                                result = new x3_2(new l3_2(sections));
                            } catch (IOException e) {
                                // The stored result stays null on failure, so the next call reads
                                // the file again.
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
                n3_2.a = result;
            }
        }
        return result;
	}

    /**
     * Throws early on a null context, because every other method uses it.
     */
    public UpdateDialogService(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }
}
