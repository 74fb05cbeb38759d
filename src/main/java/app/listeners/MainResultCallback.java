package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

import playservices.PlayServicesUtil;
import playservices.PlayServicesVersion;
import app.tasks.CompleteListener;
import app.tasks.TaskResult;

import live.plpro.MainActivity;

/**
 * On success MainActivity is started again with "restart" set and this instance finishes. On
 * failure a long toast shows the message for errorCode, unless that message is empty.
 */
public final class MainResultCallback implements CompleteListener{
    public final MainActivity activity;
    public final int errorCode;

    public MainResultCallback(MainActivity activity, int errorCode) {
        int level = PlayServicesVersion.versionCode;
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public final void onComplete(TaskResult task) {
        if (task.isSuccessful()) {
            Intent i = new Intent(activity, MainActivity.class);
            i.putExtra("restart", true);
            activity.startActivity(i);
            activity.finish();
        } else {
            int level = PlayServicesVersion.versionCode;
            AtomicBoolean servicesFlag = PlayServicesUtil.availabilityNotificationCanceled;
            String s2 = PlayServicesUtil.getErrorString(errorCode);
            if(!s2.isEmpty())
                Toast.makeText(activity, s2,Toast.LENGTH_LONG).show();
        }
    }
}
