/*
 * Listens for a Play services task to finish. On success it starts a fresh MainActivity with a
 * "restart" extra and finishes the current one. On failure it shows a long toast for the error
 * code given at construction, whatever the task's own exception was.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import live.plpro.MainActivity;

public final class MainResultCallback implements OnCompleteListener{
    public final MainActivity activity;
    public final int errorCode;

    public MainResultCallback(MainActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Intent restart = new Intent(activity, MainActivity.class);
            restart.putExtra("restart", true);
            activity.startActivity(restart);
            // finish runs after startActivity, so the new instance replaces this one rather than
            // stacking on top of it.
            activity.finish();
        } else {
            String message = GooglePlayServicesUtil.getErrorString(errorCode);
            // An empty error string shows no toast at all.
            if(!message.isEmpty())
                Toast.makeText(activity, message,Toast.LENGTH_LONG).show();
        }
    }
}
