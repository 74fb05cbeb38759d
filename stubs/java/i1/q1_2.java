// Stand-in for media3's VideoSize under its obfuscated name (a_5 width, b height); the same class as playback.VideoDimensions.
package i1;

public class q1_2 extends playback.VideoDimensions {
    public final int a_5;
    public final int b;

    public q1_2(int width, int height) {
        super(width, height);
        a_5 = width;
        b = height;
    }
}
