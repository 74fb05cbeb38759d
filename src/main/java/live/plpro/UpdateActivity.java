/*
 * Shows a dialog offering an app update as soon as the screen opens. The dialog cannot be
 * dismissed by back or outside taps, so the user must pick one of its two buttons, which
 * UpdateDialogListener handles under roles 0 and 1.
 */
package live.plpro;

import android.app.DownloadManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UpdateDialogListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UpdateActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * These are public and are not assigned anywhere in this class.
     */
    public long downloadId;
    public DownloadManager downloadManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        ProgressBar progressBar = findViewById(R.id.progressBar);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, 0).setTitle("ACTUALIZACION 3.0.6");
        alertDialogBuilder.setMessage(R.string.update_test);
        alertDialogBuilder.setPositiveButton("Actualizar", new UpdateDialogListener(this, 0));
        alertDialogBuilder.setNegativeButton("Despues", new UpdateDialogListener(this, 1));

        // A non-cancelable dialog ignores back presses and outside taps, so only the buttons close
        // it.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();
    }
}
