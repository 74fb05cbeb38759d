// Stand-in for media3's MediaSource (its BaseMediaSource): the item, its data-source factory and its kind.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;

public abstract class MediaSource {
    /**
     * These kind codes exist only here, while media3 tells sources apart by their class.
     */
    public static final int HLS = 1;
    public static final int PROGRESSIVE = 2;
    public static final int DASH = 3;

    public final MediaItem item;
    public final DataSource.Factory factory;
    public final int kind;

    protected MediaSource(MediaItem item, DataSource.Factory factory, int kind) {
        this.item = item;
        this.factory = factory;
        this.kind = kind;
    }
}
