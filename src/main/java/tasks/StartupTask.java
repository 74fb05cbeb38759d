/*
 * Runnable whose every run calls StartupHelper.scheduleStartup; the stored kind does not change
 * what run does.
 */
package tasks;

import app.ads.StartupHelper;

/** Posted by StartupHelper while no playback hash is known: tries the authentication again. */
public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        StartupHelper.scheduleStartup();
    }
}
