// Stand-in for the image loader's Transformation interface: changes a loaded bitmap before it is shown.
package imageloader;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String getKey();
}
