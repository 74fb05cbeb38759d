// Stand-in for media3's ExoPlayer interface and its Builder; ExoPlayerImpl implements it.
package androidx.media3.exoplayer;

import android.content.Context;

public interface ExoPlayer {
    /** media3's ExoPlayer.Builder: context, load-control supplier and built flag. */
    class Builder {
        public final Context context;
        public boolean buildCalled;
        public a0.h_2 loadControlSupplier;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
