/*
 * Names where the player is shown. VideoPlayerManager sends this lowercase label as the loc
 * request header.
 */
package app.ads;

public enum PlayerTarget {
    MAIN("main"),

    PLAYER("player"),

    PIP("pip");

    public final String label;

    PlayerTarget(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
