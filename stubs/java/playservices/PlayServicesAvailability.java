// Stand-in for Play services' availability check: services are present and up to date.
package playservices;

import android.app.Activity;
import android.content.Context;

import app.tasks.TaskResult;

public class PlayServicesAvailability {
    public static final PlayServicesAvailability instance = new PlayServicesAvailability();
    /** Status that checkAvailability reports (0 = available). */
    public int status = 0;

    public int checkAvailability(Context context, int minVersion) {
        return minVersion > PlayServicesVersion.versionCode ? 2 : status;
    }

    public TaskResult requestAvailability(Activity activity) {
        return status == 0 ? new TaskResult(null, null)
                : new TaskResult(null, new IllegalStateException(PlayServicesUtil.getErrorString(status)));
    }
}
