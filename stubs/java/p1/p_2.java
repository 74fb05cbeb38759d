// Stand-in for media3's ExoPlayer.Builder under its obfuscated name: context, load-control supplier (d), built flag (c).
package p1;

import android.content.Context;

public class p_2 {
    public final Context a;
    public boolean c;
    public a0.h_2 d;

    public p_2(Context context) {
        a = context;
    }
}
