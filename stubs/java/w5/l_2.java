// Stand-in for the Cast SDK's metadata helper (obfuscated): a returns the subtitle line.
package w5;

public final class l_2 {
    public static String a(t5.m_2 metadata) {
        String s = metadata.e("com.google.android.gms.cast.metadata.SUBTITLE");
        return s != null ? s : metadata.e("com.google.android.gms.cast.metadata.ARTIST");
    }
}
