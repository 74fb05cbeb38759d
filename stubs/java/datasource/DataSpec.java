// Stand-in for the media engine's DataSpec (media3 DataSpec): the URI one transfer reads.
package datasource;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
