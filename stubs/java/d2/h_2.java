// Stand-in for media3's DefaultTrackSelector.Parameters.Builder under its obfuscated name: i(lang) sets the audio language, f() builds.
package d2;

public class h_2 extends i1.m1_2 {
    public h_2(i_2 from) {
        super(from);
    }

    public h_2 i(String language) {
        audioLanguage = language;
        return this;
    }

    public i_2 f() {
        return new i_2(this);
    }
}
