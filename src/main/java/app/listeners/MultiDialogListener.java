/*
 * Applies the choice made in one of several dialogs, and mode says what target and data hold and
 * which action runs. The theme and quality modes use which as an index into a list. The message
 * mode opens an optional link. The update mode queues an APK download and hands it to a poller
 * thread together with a progress dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.ads.Resolution;
import app.ads.DownloadProgressPoller;
import app.ads.VideoPlayerManager;
import app.media.Genre;
import app.media.Stream;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.PlayerActivity;
import live.plpro.R;

import org.json.JSONObject;

import ui2.UpdateDialogService;

/**
 * Listener de dialogos de seleccion/accion. El mode elige la tarea:
 *  - 0 = guarda el tema elegido y recrea MainActivity.
 *  - 1 = cambia la calidad del stream en PlayerActivity.
 *  - 2 = abre la "url" del mensaje si la tiene.
 *  - otro = descarga la actualizacion con DownloadManager.
 */
public final class MultiDialogListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object data;
    /**
     * Target and data are untyped and each branch casts them, so a mismatched pair throws
     * ClassCastException.
     */
    public final int mode; // 0 = tema, 1 = calidad, 2 = url del mensaje, otro = descarga de actualizacion

    public MultiDialogListener(Object target, int mode, Object data) {
        this.target = target;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                String[] themes = (String[]) data;
                // The chosen theme name is stored under tema before recreate, so the new value is
                // in place when the activity is rebuilt.
                App.instance.getPrefs().edit().putString("tema", themes[which]).apply();
                dialog.dismiss();
                activity.recreate();
                break;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) target;
                Stream stream = (Stream) data;
                // With no stream tracks, the index picks one of the player's own resolutions.
                // Otherwise it picks a Genre entry whose code becomes the new URL, and the stream
                // is played again.
                if (stream == null || stream.tracks == null) {
                    Resolution resolution = (Resolution) VideoPlayerManager.getInstance().tracks.get(which);
                    VideoPlayerManager.getInstance().setResolution(resolution.width, resolution.height);
                    playerActivity.qualityButton.setText(resolution.getQualityLabel());
                } else {
                    stream.setUrl(((Genre) stream.tracks.get(which)).code);
                    VideoPlayerManager.getInstance().playMedia(stream, 1);
                    playerActivity.qualityButton.setText(((Genre) stream.tracks.get(which)).name);
                }
                dialog.dismiss();
                playerActivity.hideSystemUi();
                break;
            case 2:
                JSONObject msg = (JSONObject) target;
                AlertDialog alert = (AlertDialog) data;
                String url = msg.optString("url");
                // optString returns an empty string when url is missing, so such messages only
                // close the alert.
                if (!url.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // The link is opened from the app's current activity, not from the dialog's
                    // context.
                    App.instance.currentActivity.startActivity(intent);
                }
                alert.dismiss();
                break;
            default:
                UpdateDialogService service = (UpdateDialogService) target;
                String downloadUrl = (String) data;
                App.instance.getPrefs().edit().putBoolean("updateInit", true).apply();
                ProgressDialog progressDialog = new ProgressDialog(service.context);
                progressDialog.setTitle(service.context.getString(R.string.update));
                progressDialog.setMessage(service.context.getString(R.string.downloading_update));
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A maximum of 100 matches the percentage values that a poller reports.
                progressDialog.setMax(100);
                progressDialog.show();
                DownloadManager downloadManager = (DownloadManager) service.context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                request.setDescription(service.context.getString(R.string.downloading_update));
                request.setTitle("PL Pro");
                request.setMimeType("application/vnd.android.package-archive");
                // The APK is written to the app's external files Downloads directory, which the
                // app can use without a storage permission.
                request.setDestinationInExternalFilesDir(service.context.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, "/plpro_update.apk");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The poller uses the id returned by enqueue to find this download.
                long downloadId = downloadManager.enqueue(request);
                new Thread(new DownloadProgressPoller(service, downloadManager, downloadId, progressDialog)).start();
                break;
        }
    }
}
