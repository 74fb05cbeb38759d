// Stand-in for the Picasso image loader: fetches http(s) images with HttpURLConnection off the main thread, decodes them
// with BitmapFactory, applies the transformations and sets them on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    static final ExecutorService pool = Executors.newFixedThreadPool(3);
    static final Handler main = new Handler(Looper.getMainLooper());
    /** The request each target waits for; a newer request or a cancel makes an older one drop its result. */
    static final Map<Object, RequestCreator> targets = new WeakHashMap<>();
    static Picasso instance;

    public static synchronized Picasso get() {
        if (instance == null) instance = new Picasso();
        return instance;
    }

    /**
     * An empty url gives a request with no image here, while Picasso throws
     * IllegalArgumentException for an empty path.
     */
    public RequestCreator load(String url) {
        return new RequestCreator(this, url, 0);
    }

    public RequestCreator load(int resId) {
        return new RequestCreator(this, null, resId);
    }

    /** Forgets what the target waits for. */
    public void cancelRequest(Object target) {
        targets.remove(target);
    }

    /** The memory-cached bitmap for a request key, or null. */
    public Bitmap quickMemoryCacheCheck(String key) {
        return key == null ? null : cache.get(key);
    }

    public void enqueueAndSubmit(TargetAction action) {
        action.request.source.deliver(action.target, action.key);
    }
}
