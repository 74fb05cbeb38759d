/*
 * Immutable value holder for one cast entry, with three public final fields that the constructor
 * sets once and that never change.
 */
package app.media;

/**
 * One cast entry of a movie: the actor, the role and the photo URL.
 */
public final class CastMember {
    public final String name;
    public final String character;
    public final String photo;

    public CastMember(String name, String character, String photo) {
        this.name = name;
        this.character = character;
        this.photo = photo;
    }
}
