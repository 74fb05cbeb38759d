/*
 * Single static helper that makes a view clip its drawing to its outline.
 */
package compat;

import android.view.View;

public final class ViewCompatUtils {
    /**
     * Clips the view to its background's outline (rounded cards); needs API 21.
     */
    public static void applyLollipopStyle(View view) {
        view.setClipToOutline(true);
    }
}
