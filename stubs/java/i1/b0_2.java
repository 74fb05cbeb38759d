// Stand-in for media3's MediaItem.DrmConfiguration under its obfuscated name: scheme, licence URI and headers.
package i1;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;

public class b0_2 {
    public final UUID a;
    public final Uri b;
    public final Map c;

    public b0_2(a0_2 builder) {
        a = builder.b;
        b = builder.a_8;
        c = builder.a;
    }
}
