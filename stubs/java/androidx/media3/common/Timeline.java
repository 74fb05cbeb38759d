// Stand-in for media3's Timeline: none or one window carrying the loaded manifest.
package androidx.media3.common;

/**
 * Holds one window at most, and that window carries only a manifest, while media3's Timeline is
 * abstract.
 */
public final class Timeline {
    /** media3's Timeline.Window. */
    public static final class Window {
        public Object manifest;
    }

    public static final Timeline EMPTY = new Timeline(false, null);

    private final boolean hasWindow;
    private final Object manifest;

    public Timeline(boolean hasWindow, Object manifest) {
        this.hasWindow = hasWindow;
        this.manifest = manifest;
    }

    public boolean isEmpty() {
        return !hasWindow;
    }

    public Window getWindow(int index, Window window) {
        if (!hasWindow || index != 0) throw new IndexOutOfBoundsException(String.valueOf(index));
        window.manifest = manifest;
        return window;
    }
}
