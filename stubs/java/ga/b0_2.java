// Stand-in for the image loader's RequestCreator (Picasso, obfuscated).
package ga;

import android.widget.ImageView;

import imageloader.ImageRequest;
import imageloader.Transformation;

public class b0_2 extends ImageRequest {
    /** The image source. */
    public final z_2 a_8;
    public final v_2 a_7;
    /** Memory policy. */
    public int a_5;

    b0_2(v_2 loader, String url, int resId) {
        super(url, resId);
        this.a_7 = loader;
        this.a_8 = new z_2(uri, resId);
    }

    /** Builds the request. */
    public a0_2 a(long started) {
        return new a0_2(this);
    }

    /** into. */
    public void b(ImageView view) {
        into(view);
    }

    /** memoryPolicy. */
    public b0_2 c(int policy) {
        setCachePolicy(policy);
        a_5 = policy;
        return this;
    }

    /** transform. */
    public b0_2 d(Transformation t) {
        transform(t);
        return this;
    }
}
