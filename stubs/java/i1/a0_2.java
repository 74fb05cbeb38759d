// Stand-in for media3's MediaItem.DrmConfiguration.Builder under its obfuscated name: scheme (b), licence headers (a), licence URI (a_8).
package i1;

import android.net.Uri;

import java.util.Map;

public class a0_2 {
    public final java.util.UUID b;
    public Map a = java.util.Collections.emptyMap();
    public Uri a_8;

    public a0_2(java.util.UUID scheme) {
        b = scheme;
    }

    /** Builder started from a built configuration. */
    public a0_2(b0_2 drm) {
        b = drm.a;
        a = drm.c;
        a_8 = drm.b;
    }
}
