// Stand-in for media3's TrackSelectionParameters.Builder under its obfuscated name: max (a, b) and min (e, f) video size, audio language.
package i1;

public class m1_2 {
    public int a = Integer.MAX_VALUE;
    public int b = Integer.MAX_VALUE;
    public int e;
    public int f;
    public String audioLanguage;

    public m1_2(n1_2 from) {
        a = from.a;
        b = from.b;
        e = from.e;
        f = from.f;
        audioLanguage = from.audioLanguage;
    }
}
