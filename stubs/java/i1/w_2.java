// Stand-in for media3's MediaItem.Builder under its obfuscated name: URI (a), DRM builder (a_8), a() builds.
package i1;

import android.net.Uri;

public class w_2 {
    public Uri a;
    public a0_2 a_8;

    public androidx.media3.common.MediaItem a() {
        b0_2 drm = a_8 == null ? null : new b0_2(a_8);
        return new androidx.media3.common.MediaItem(a == null ? null : new e0_2(a, drm));
    }
}
