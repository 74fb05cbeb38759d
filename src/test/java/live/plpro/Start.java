/*
 * Runs the app from the command line, as a test, and prints the texts shown on the first screen,
 * the next activity started if there is one, and the path of a PNG of the screen.
 */
package live.plpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): mvn -q test -Dtest=Start [-Dstart.pref=..] [-Dstart.data=..] [-Dstart.extra=..]. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun run = AppRun.start();
        for (String text : run.texts()) System.out.println(text);
        // peek leaves the started intent in the queue and only reports it.
        Intent next = shadowOf(run.activity).peekNextStartedActivity();
        if (next != null) System.out.println("[started] " + next);
        run.shoot("target/start.png");
        System.out.println("PNG: target/start.png");
    }
}
