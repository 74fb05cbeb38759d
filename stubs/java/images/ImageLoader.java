// Stand-in for the image loader under another renamed name; the work is done by imageloader.ImageLoader.
package images;

public class ImageLoader extends imageloader.ImageLoader {
    static ImageLoader shared;

    public static synchronized ImageLoader getInstance() {
        if (shared == null) shared = new ImageLoader();
        return shared;
    }
}
