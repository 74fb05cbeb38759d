/*
 * Turns a font family and request into a Typeface: requestFont checks a 16-entry memory cache
 * keyed by family, otherwise fetches entries through FontProvider, reduces their statuses to one
 * result code, and only on code 0 builds, caches and returns the typeface. The static executor,
 * lock and pendingCallbacks are shared state; FontResultDispatcher takes and clears
 * pendingCallbacks entries while holding lock.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.appcompat.widget.s;

import app.collections.LruCache;
import app.collections.NestedMap;
import app.fonts.FontProvider;
import app.typeface.FontBuilder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontRequestWorker {
    public static final LruCache memoryCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final NestedMap pendingCallbacks;

    // Typeface request
    public static FontRequestResult requestFont(String family, Context context, s request, int baseResult) {
        int mode = 0;
        LruCache cache = memoryCache;
        // A cache hit skips both the provider fetch and the build.
        Typeface typeface = (Typeface) cache.get(family);
        if (typeface != null) {
            return new FontRequestResult(typeface);
        }
        AppIdProvider value;
        try {
            value = FontProvider.fetch(context, request);
        } catch (PackageManager.NameNotFoundException px) {
            // A missing provider package gives code -1.
            return new FontRequestResult(-1);
        }

        // Provider status 0 leads to inspecting the entries, 1 gives -2, and any other value gives
        // -3.
        switch(value.statusCode) {
            case 0:
                FontEntry[] entries = (FontEntry[]) value.entries;
                if (entries != null && entries.length != 0) {
                    int i = 0;
                    int length = entries.length;
                    while(true) {
                        if (i >= length) {
                            break;
                        }
                        FontEntry firstInfo = entries[i];
                        // The first entry with a nonzero status decides: a negative status becomes
                        // -3 and a positive one is kept, so entries with statuses 0, 2, -1 give 2.
                        if (firstInfo.status != 0) {
                            int statusCode = firstInfo.status;
                            if (statusCode < 0) {
                                mode = -3;
                                break;
                            }
                            mode = statusCode;
                            break;
                        }
                        i++;
                    }
                    break;
                } else {
                    // A null or empty entry array gives code 1.
                    mode = 1;
                    break;
                }
            case 1:
                mode = -2;
                break;
            default:
                mode = -3;
                break;
        }
        if (mode != 0) {
            return new FontRequestResult(mode);
        }
        Typeface built = FontBuilder.instance.build(context, (FontEntry[]) value.entries, baseResult);
        if (built != null) {
            cache.put(family, built);
            return new FontRequestResult(built);
        }
        // A null build is reported as -3 and nothing is cached.
        return new FontRequestResult(-3);
    }

    static {
        // At most one thread runs tasks, while the rest wait in an unbounded queue; the idle
        // thread exits after 10 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new WorkerThreadFactory());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        lock = new Object();
        pendingCallbacks = new NestedMap();
    }
}
