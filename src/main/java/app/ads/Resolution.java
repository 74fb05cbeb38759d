/*
 * Holds one video track size with a selection flag, and maps the width to a quality label.
 */
package app.ads;

public final class Resolution {
    public final int width;
    public final int height;
    public boolean selected;

    public Resolution(int w, int h) {
        width = w;
        height = h;
    }

    public final String getQualityLabel() {
        // Widths are checked from largest down. 1920 gives FHD, 1280 HD, 640 SD+, 550 SD, 450 LD
        // and 320 ULD; widths from 400 to 500 fall through to LD.
        return width > 1750 ? "FHD" : width > 1400 ? "HD+" : width > 1000 ? "HD" : width > 600 ? "SD+" : width > 500 ? "SD" : width < 400 ? "ULD" : "LD";
    }
}
