// Stand-in for the media engine's Format (media3 Format): one track's id, size, label and language.
package playback;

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
