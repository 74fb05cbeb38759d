// Stand-in for the Cast SDK's image loader (obfuscated): fetches nothing, so its callback a_5 is never called.
package w5;

import android.content.Context;
import android.net.Uri;

public class b_2 {
    public final Context context;
    public final v5.b_2 hints;
    public y5.d_2 a_5;
    public Uri uri;

    public b_2(Context context, v5.b_2 hints) {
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
