// Stand-in for the image loader's Request.Builder data (Picasso, obfuscated): the image's URI or resource id.
package ga;

import android.net.Uri;

public class z_2 {
    public final Uri a_5;
    public final int a_7;

    public z_2(Uri uri, int resId) {
        this.a_5 = uri;
        this.a_7 = resId;
    }
}
