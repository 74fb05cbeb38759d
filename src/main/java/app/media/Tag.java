/*
 * Holds a fixed numeric id together with a name.
 */
package app.media;

public final class Tag {
    public final int id;
    public final String name;

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
