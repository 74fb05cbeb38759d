// Stand-in for the image loader's Target interface: receives a loaded bitmap instead of an ImageView.
package imageloader;

import android.graphics.Bitmap;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
