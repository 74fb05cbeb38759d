// Stand-in for media3's MediaItem.LocalConfiguration under its obfuscated name: URI (a), DRM (b), stream keys (a_10).
package i1;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class e0_2 {
    public final Uri a;
    public final b0_2 b;
    public final List a_10 = new ArrayList();

    public e0_2(Uri uri, b0_2 drm) {
        a = uri;
        b = drm;
    }
}
