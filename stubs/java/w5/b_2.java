// Stand-in for the Cast SDK's image loader (obfuscated): fetches nothing, so its callback a_5 is never called.
package w5;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.framework.media.ImageHints;

public class b_2 {
    public final Context context;
    public final ImageHints hints;
    public y5.d_2 a_5;
    public Uri uri;

    public b_2(Context context, ImageHints hints) {
        this.context = context;
        this.hints = hints;
    }

    public void a(Uri uri) {
        this.uri = uri;
    }

    public void b() {
        uri = null;
    }
}
