// Stand-in for media3's TrackSelectionParameters under its obfuscated name; the same class as playback.SelectionSettings.
package i1;

public class n1_2 extends playback.SelectionSettings {
    public final int a;
    public final int b;
    public final int e;
    public final int f;
    public final String audioLanguage;

    public n1_2(m1_2 builder) {
        if (builder == null) {
            a = b = Integer.MAX_VALUE;
            e = f = 0;
            audioLanguage = null;
        } else {
            a = builder.a;
            b = builder.b;
            e = builder.e;
            f = builder.f;
            audioLanguage = builder.audioLanguage;
        }
    }
}
