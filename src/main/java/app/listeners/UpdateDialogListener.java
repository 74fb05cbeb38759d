/*
 * Handles the buttons of the update dialog in UpdateActivity. Mode 0 shows a non-cancelable
 * progress dialog, queues the APK download, stores the manager and id on the activity, and starts
 * a DownloadProgressPoller thread that reads them. Any other mode closes the activity.
 */
package app.listeners;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import live.plpro.UpdateActivity;

/**
 * Listener del dialogo de actualizacion de UpdateActivity. Diferencia por mode:
 *  - 0 = inicia la descarga con DownloadManager y sigue su progreso.
 *  - otro = finish() en UpdateActivity.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {

    public final UpdateActivity activity;
    public final int mode; // 0 = update, otro = cancel

    public UpdateDialogListener(UpdateActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("Actualizacion");
                progressDialog.setMessage("Descargando actualizacion");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.show();
                // downloadManager and downloadId must be set on the activity before the poller
                // starts, because the poller reads both from there.
                activity.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://downloads.example/update_10.apk"));
                request.setDescription("new version");
                request.setTitle("app name");
                request.setMimeType("application/vnd.android.package-archive");
                request.setDestinationInExternalFilesDir(activity.getApplicationContext(),
                        Environment.DIRECTORY_DOWNLOADS, "/update.apk");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                // The system notification stays visible after the download completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The id from enqueue identifies this download in every later query.
                activity.downloadId = activity.downloadManager.enqueue(request);
                // Polling runs on its own thread so that the query loop does not block the UI
                // thread.
                new Thread(new DownloadProgressPoller(activity, progressDialog)).start();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
