package live.plpro;

import android.app.DownloadManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UpdateDialogListener;

import e.p_2;

import q7.b_2;

/**
 * Shows a non-cancelable update dialog over the progress layout.
 */
public class UpdateActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public long downloadId;
    public DownloadManager downloadManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        ProgressBar progressBar = findViewById(R.id.progressBar);

        b_2 alertDialogBuilder = new b_2(this, 0).setTitle("ACTUALIZACION 3.0.6");
        alertDialogBuilder.i(R.string.update_test);
        // Both buttons use UpdateDialogListener. Code 0 is the positive "Actualizar" button and
        // code 1 is "Despues".
        alertDialogBuilder.m("Actualizar", new UpdateDialogListener(this, 0));
        alertDialogBuilder.k("Despues", new UpdateDialogListener(this, 1));

        ((p_2) alertDialogBuilder).a.a_16 = false;

        alertDialogBuilder.g();
    }
}
