// Stand-in for the image loader (Picasso, obfuscated) under its short names; the work is done by imageloader.ImageLoader.
package ga;

import android.graphics.Bitmap;

public class v_2 extends imageloader.ImageLoader {
    static v_2 shared;

    /** get. */
    public static synchronized v_2 d() {
        if (shared == null) shared = new v_2();
        return shared;
    }

    /** load(String). */
    public b0_2 f(String url) {
        return new b0_2(this, url, 0);
    }

    /** load(int resource). */
    public b0_2 e(int resId) {
        return new b0_2(this, null, resId);
    }

    /** cancelRequest. */
    public void a(Object target) {
        cancel(target);
    }

    /** quickMemoryCacheCheck. */
    public Bitmap g(String key) {
        return cached(key);
    }

    /** enqueueAndSubmit. */
    public void c(f0_2 action) {
        action.request.source.deliver(action.target, action.key);
    }
}
