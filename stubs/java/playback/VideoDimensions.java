// Stand-in for the media engine's VideoSize (media3 VideoSize).
package playback;

public class VideoDimensions {
    public final int width;
    public final int height;

    public VideoDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
