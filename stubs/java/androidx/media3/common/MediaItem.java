// Stand-in for media3's MediaItem: its local configuration.
package androidx.media3.common;

import i1.e0_2;

public class MediaItem {
    public final e0_2 localConfiguration;

    public MediaItem(e0_2 localConfiguration) {
        this.localConfiguration = localConfiguration;
    }
}
