// Stand-in for the Cast SDK's ImageHints (obfuscated): image type and wanted size.
package v5;

public class b_2 {
    public final int type;
    public final int width;
    public final int height;

    public b_2(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
