// Stand-in for Picasso's Target: receives a loaded bitmap instead of an ImageView.
package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Callbacks take fewer arguments than Picasso's Target, which also has onPrepareLoad.
 */
public interface Target {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
