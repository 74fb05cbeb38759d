// Stand-in for media3's DataSpec: the URI one transfer reads.
package androidx.media3.datasource;

import android.net.Uri;

/**
 * Holds only a URI, while media3's DataSpec also has a position and a length.
 */
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
