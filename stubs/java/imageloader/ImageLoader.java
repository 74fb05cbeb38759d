// Stand-in for the image loading library (Picasso-like, here under renamed names): fetches http(s) images with
// HttpURLConnection off the main thread, decodes them with BitmapFactory, applies the transformations and sets them on the main thread.
package imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    static final ExecutorService pool = Executors.newFixedThreadPool(3);
    static final Handler main = new Handler(Looper.getMainLooper());
    /** The request each target waits for; a newer request or a cancel makes an older one drop its result. */
    static final Map<Object, ImageRequest> targets = new WeakHashMap<>();
    static ImageLoader instance;

    public static synchronized ImageLoader get() {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url, 0);
    }

    public ImageRequest loadResource(int resId) {
        return new ImageRequest(null, resId);
    }

    /** Forgets what the target waits for. */
    public void cancel(Object target) {
        targets.remove(target);
    }

    /** The memory-cached bitmap for a request key, or null. */
    public Bitmap cached(String key) {
        return key == null ? null : cache.get(key);
    }
}
