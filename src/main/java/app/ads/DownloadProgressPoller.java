/*
 * Polls the system download manager every half second for one download and mirrors its state into
 * a progress dialog. It sleeps between polls, so it belongs on a background thread. Each pass
 * queries the row by id. A failure dismisses the dialog and shows an error alert on the UI thread.
 * Success hands the file to the package installer through a FileProvider URI, and a running
 * download updates progress and posts a UI task. A missing row ends polling, and owner.context
 * must be an Activity for the UI-thread posts.
 */
package app.ads;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

import app.listeners.DialogDismissListener;
import app.screens.DispatchTask;
import ui2.UpdateDialogService;

public final class DownloadProgressPoller implements Runnable {
    public final UpdateDialogService owner;
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final ProgressDialog progressDialog;
    /**
     * Percent complete from 0 to 100, written on the polling thread and forced to 100 on success.
     */
    public int progress;

    public DownloadProgressPoller(UpdateDialogService owner, DownloadManager downloadManager, long downloadId, ProgressDialog progressDialog) {
        this.owner = owner;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.progressDialog = progressDialog;
        this.progress = 0;
    }

    @Override
    public final void run() {
        boolean finished = false;
        while (!finished) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);

            // An empty cursor means the download manager has no row for this id any more, which
            // the else branch treats as the end.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        progressDialog.dismiss();
                        ((Activity) owner.context).runOnUiThread(() -> {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner.context, 0)
                                    .setTitle("Error");
                            builder.setMessage("Hubo un error al procesar la descarga, intente mas tarde");
                            builder.setPositiveButton("OK", new DialogDismissListener(14));
                            builder.show();
                        });
                        finished = true;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        progress = 100;
                        progressDialog.dismiss();

                        String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                .replace("file://", "");
                        finished = true;

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Context context = owner.context;

                        // The authority is the package name plus .provider and must match a
                        // provider declared by the app, otherwise getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(
                                context,
                                context.getApplicationContext().getPackageName() + ".provider",
                                new File(filePath));
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                        // The installer gets read access to the content URI, and
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that may not
                        // be an Activity.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        // Only sets the interrupt flag; the loop already ends because finished is
                        // true, so no sleep follows.
                        Thread.currentThread().interrupt();
                        break;
                    // Statuses without a case, such as pending or paused, fall through to another
                    // sleep and poll.
                    case DownloadManager.STATUS_RUNNING:
                        long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // Total size stays -1 until the server reports it, and skipping that case
                        // avoids a division by zero or a negative percentage.
                        if (totalBytes > 0) {
                            long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // Multiplying before dividing keeps integer precision: 3,000,000 of
                            // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                            progress = (int) (downloadedBytes * 100 / totalBytes);
                            Activity activity = (Activity) owner.context;
                            activity.runOnUiThread(new DispatchTask(this, 7, progressDialog));
                        }
                        break;
                }
            } else {
                // The download was cancelled or removed: nothing is left to wait for.
                progressDialog.dismiss();
                finished = true;
            }
            // Closed on every pass, because each pass opens a new cursor.
            cursor.close();
            if (!finished) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
