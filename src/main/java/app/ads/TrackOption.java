/*
 * Holds a track label, such as an audio language, and whether that track is selected.
 */
package app.ads;

public final class TrackOption {
    public final boolean selected;
    public final String label;

    public TrackOption(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }
}
