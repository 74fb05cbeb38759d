// Stand-in for media3's Format: one track's id, size, label and language.
package androidx.media3.common;

public final class Format {
    public final String id;
    public final int width;
    public final int height;
    public final String label;
    public final String language;

    public Format(String id, int width, int height, String label, String language) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.label = label;
        this.language = language;
    }
}
