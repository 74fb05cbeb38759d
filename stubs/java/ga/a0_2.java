// Stand-in for the image loader's built Request (Picasso, obfuscated).
package ga;

import imageloader.ImageRequest;

public class a0_2 {
    public final ImageRequest source;

    public a0_2(ImageRequest source) {
        this.source = source;
    }
}
