/*
 * Two media kinds: MOVIE and SERIE.
 */
package app.screens;

public enum MediaType {
    MOVIE,
    SERIE
}
