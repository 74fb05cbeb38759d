/*
 * Runs on a background thread and polls DownloadManager for the download whose id UpdateActivity
 * stored. It turns the byte counts into a 0 to 100 value that the progress dialog receives on the
 * UI thread. On success it deletes the other files in the APK's directory and starts the package
 * installer through a FileProvider URI. On failure, or when the row is gone, it just stops. The
 * activity's downloadManager and downloadId must be set before the thread starts.
 */
package app.listeners;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.content.FileProvider;

import java.io.File;

import live.plpro.UpdateActivity;

/**
 * Monitorea el progreso de descarga de UpdateActivity leyendo el Cursor de
 * DownloadManager en un loop y actualiza la barra de progreso. Al terminar
 * borra los demas archivos de la carpeta y lanza la instalacion del APK.
 */
public final class DownloadProgressPoller implements Runnable {

    public final UpdateActivity activity;
    public final ProgressDialog dialog;

    /**
     * Holds the last computed percentage; it is written on the poller thread and read by the
     * UI-thread lambda that follows.
     */
    public int progress;

    public DownloadProgressPoller(UpdateActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.progress = 0;
    }

    @Override
    public void run() {
        boolean done = false;

        // The loop has no pause, so it queries again straight after each pass until it sees a
        // final state.
        while (!done) {
            Cursor cursor = activity.downloadManager.query(new DownloadManager.Query().setFilterById(activity.downloadId));
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int progressInt = cursor.getInt(columnIndex);
                switch (progressInt) {
                    case DownloadManager.STATUS_RUNNING:
                        long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // The total size can be 0 or negative before it is known, and skipping
                        // that case avoids a division by zero.
                        if (totalBytes > 0) {
                            long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // Multiplying by 100 before dividing keeps whole percents in long
                            // arithmetic: 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                            // 10,000,000 = 25.
                            this.progress = (int) ((downloadedBytes * 100L) / totalBytes);
                            activity.runOnUiThread(() -> dialog.setProgress(progress));
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        this.progress = 100;
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // Removing the file scheme leaves a plain path, and the directory keeps
                        // its trailing slash: /x/Download/update.apk splits into /x/Download/ and
                        // update.apk.
                        String path = uriString.replace("file://", "");
                        String directory = path.substring(0, path.lastIndexOf("/") + 1);
                        String fileName = path.substring(path.lastIndexOf("/") + 1);
                        File[] files = new File(directory).listFiles();
                        if (files != null) {
                            File[] arr = files;
                            int len = arr.length;
                            for (int i = 0; i < len; i++) {
                                File file = arr[i];
                                // Only plain files other than the new APK are deleted, and
                                // subdirectories stay.
                                if (file.isFile() && file.exists() && !file.getName().equals(fileName)) {
                                    file.delete();
                                }
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String authority = activity.getApplicationContext().getPackageName() + ".provider";
                        intent.setDataAndType(FileProvider.getUriForFile(activity, authority, new File(path)),
                                "application/vnd.android.package-archive");
                        intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        done = true;
                        Thread.currentThread().interrupt();
                        break;
                    // A failed download just ends the loop; nothing is shown or dismissed here.
                    case DownloadManager.STATUS_FAILED:
                        done = true;
                        break;
                }
            } else {
                // The download was cancelled or removed: nothing is left to wait for.
                done = true;
            }
            // The cursor is closed on every pass, including the last one.
            cursor.close();
        }
    }
}
