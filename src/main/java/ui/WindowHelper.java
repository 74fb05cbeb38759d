/*
 * Adds the flag that makes the window itself draw the system bar backgrounds; flags already set
 * are kept.
 */
package ui;

import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the window paint the status and navigation bar backgrounds itself (full-screen sections).
 */
public final class WindowHelper {
    public static void drawSystemBarBackgrounds(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
