/*
 * Thin wrappers around two View and LinkProperties calls that exist only from Android API level
 * 28.
 */
package app.ads;

import android.net.LinkProperties;
import android.view.View;

public abstract class CompatHelper {
    public static void queryPrivateDns(LinkProperties links) {
        links.getPrivateDnsServerName();
    }

    public static void setHeadingAccessibility(View view) {
        view.setAccessibilityHeading(true);
    }
}
