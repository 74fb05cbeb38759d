// Stand-in for the Cast SDK's ImageHints: image type and wanted size.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    public final int type;
    public final int width;
    public final int height;

    public ImageHints(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
