/*
 * Five constants naming content sections, with no behaviour attached.
 */
package app.ads;

public enum ContentCategory {
    HOME,
    TV,
    MOVIE,
    SERIE,
    OTHER
}
