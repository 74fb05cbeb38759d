/*
 * Shows an update prompt. showUpdateDialog checks the updateInit preference; when it is set, it
 * clears it and shows a warning whose OK button hands the same arguments to
 * ShowUpdateClickListener. Otherwise it constructs this class, whose constructor builds and shows
 * the update dialog itself.
 */
package ui2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import live.plpro.App;
import live.plpro.R;

import app.ads.DismissClickListener;
import app.ads.ShowUpdateClickListener;

import app.listeners.MultiDialogListener;




public final class UpdateDialogService {
    public UpdateDialogService(Context context, int curActivityVersion, String updateTitle, String downloadUrl, boolean finishCurActivity) {
        this.context = context;
        // An empty downloadUrl is replaced by a fixed address built from the version number, so
        // version 12 yields a file named Release_12.apk.
        String url = downloadUrl.isEmpty()
                ? "https://updates.example/Release_" + curActivityVersion + ".apk" : downloadUrl;

        AlertDialog.Builder alertDialogBuilder = (new AlertDialog.Builder(this.context, 0)).setTitle("ACTUALIZACION " + updateTitle);
        alertDialogBuilder.setMessage(R.string.update_test);
        alertDialogBuilder.setPositiveButton("Actualizar", new MultiDialogListener(this, 3, url));
        alertDialogBuilder.setNegativeButton("Despues", new DismissClickListener(this.context, finishCurActivity));
        // Not cancelable, so back or outside taps do not dismiss it; the user must pick a button.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();

    }



    public static void showUpdateDialog(Activity curActivity, int curActivityVersion, String updateTitle,String downloadUrl, boolean finishCurActivity)
    {

        if (App.instance.getPrefs().getBoolean("updateInit", false)) {
            // The flag is removed before the warning is shown, so the warning appears once until
            // the flag is set again.
            App.instance.getPrefs().edit().remove("updateInit").apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(curActivity, 0);
            builder.setTitle(R.string.attention);
            builder.setMessage(R.string.warning_playstore);
            AlertDialog.Builder alert = builder.setPositiveButton(R.string.ok, new ShowUpdateClickListener(curActivity, curActivityVersion, updateTitle, downloadUrl, finishCurActivity));
            alert.setCancelable(false);
            alert.show();
        } else {
            new UpdateDialogService(curActivity, curActivityVersion, updateTitle, downloadUrl, finishCurActivity);
        }
    }


    public final Context context;
}
