// Stand-in for media3's DefaultTrackSelector.Parameters under its obfuscated name.
package d2;

public class i_2 extends i1.n1_2 {
    public static final i_2 DEFAULT = new i_2(null);

    public i_2(h_2 builder) {
        super(builder);
    }
}
