// Stand-in for the Cast SDK's metadata helper (obfuscated): a returns the subtitle line.
package w5;

import com.google.android.gms.cast.MediaMetadata;

public final class l_2 {
    public static String a(MediaMetadata metadata) {
        String s = metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE");
        return s != null ? s : metadata.getString("com.google.android.gms.cast.metadata.ARTIST");
    }
}
