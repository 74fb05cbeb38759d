/*
 * Holds a source's name, priority and enabled flag; VideoSource copies the last two from a
 * resolver's matched entry.
 */
package app.ads;

public final class SourceSettings {
    public final String name;
    public final int priority;
    public final boolean enabled;

    public SourceSettings(String name, int priority, boolean enabled) {
        super();
        this.name = name;
        this.priority = priority;
        this.enabled = enabled;
    }
}
