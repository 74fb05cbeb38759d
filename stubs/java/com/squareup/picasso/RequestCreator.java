// Stand-in for Picasso's RequestCreator: one image (URL or resource), its memory policy and transformations.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class RequestCreator {
    public final Uri uri;
    public final int resId;
    /** The image source. */
    public final Request.Builder data;
    public final Picasso picasso;
    /** MemoryPolicy bits: 1 skips the memory cache lookup, 2 skips storing the result in it. */
    public int memoryPolicy;
    public final ArrayList<Transformation> transformations = new ArrayList<>();

    RequestCreator(Picasso picasso, String url, int resId) {
        this.uri = url == null || url.isEmpty() ? null : Uri.parse(url);
        this.resId = resId;
        this.picasso = picasso;
        this.data = new Request.Builder(uri, resId);
    }

    public RequestCreator memoryPolicy(MemoryPolicy policy, MemoryPolicy... additional) {
        memoryPolicy |= policy.index;
        for (MemoryPolicy p : additional) memoryPolicy |= p.index;
        return this;
    }

    public RequestCreator transform(Transformation t) {
        transformations.add(t);
        return this;
    }

    /** Builds the request. */
    public Request createRequest(long started) {
        return new Request(this);
    }

    public String key() {
        StringBuilder b = new StringBuilder(uri != null ? uri.toString() : "res:" + resId);
        for (Transformation t : transformations) b.append('\n').append(t.key());
        return b.toString();
    }

    public void into(ImageView view) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method call should happen from the main thread.");
        Picasso.targets.remove(view);
        if (uri == null && resId == 0) {
            view.setImageDrawable(null);
            return;
        }
        // Resources without transformations skip the cache and the worker thread here; Picasso
        // decodes them through its own pipeline.
        if (uri == null && transformations.isEmpty()) {
            view.setImageResource(resId);
            return;
        }
        // On a miss the old image stays until loading ends; Picasso first sets the placeholder,
        // clearing the view when none is set.
        Bitmap hit = (memoryPolicy & MemoryPolicy.NO_CACHE.index) == 0 ? Picasso.cache.get(key()) : null;
        if (hit != null) view.setImageBitmap(hit);
        else deliver(view, key());
    }

    /** Loads off the main thread, then hands the bitmap to the target (an ImageView or a Target) unless it was cancelled meanwhile. */
    public void deliver(Object target, String key) {
        Picasso.targets.put(target, this);
        android.content.Context context = target instanceof ImageView ? ((ImageView) target).getContext() : null;
        Picasso.pool.execute(() -> {
            Bitmap bitmap = null;
            try {
                // content and file uris fail in fetch and give no bitmap here; Picasso loads those
                // through its other request handlers.
                bitmap = uri != null ? fetch(uri.toString())
                        : context != null ? BitmapFactory.decodeResource(context.getResources(), resId) : null;
                for (int i = 0; bitmap != null && i < transformations.size(); i++) bitmap = transformations.get(i).transform(bitmap);
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            Picasso.main.post(() -> {
                if (Picasso.targets.get(target) != this) return;
                Picasso.targets.remove(target);
                if (result != null && (memoryPolicy & MemoryPolicy.NO_STORE.index) == 0) Picasso.cache.put(key, result);
                if (target instanceof ImageView) {
                    if (result != null) ((ImageView) target).setImageBitmap(result);
                } else if (target instanceof Target) {
                    if (result != null) ((Target) target).onBitmapLoaded(result);
                    else ((Target) target).onBitmapFailed();
                }
            });
        });
    }

    /**
     * Reads from the network with no disk cache, where Picasso's default downloader caches
     * responses.
     */
    static Bitmap fetch(String url) throws Exception {
        for (int hops = 0; hops < 5; hops++) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(20000);
            int code = c.getResponseCode();
            if (code >= 300 && code < 400 && c.getHeaderField("Location") != null) {
                url = new URL(new URL(url), c.getHeaderField("Location")).toString();
                c.disconnect();
                continue;
            }
            if (code >= 400) {
                c.disconnect();
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        }
        return null;
    }
}
