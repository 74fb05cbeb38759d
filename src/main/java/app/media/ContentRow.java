/*
 * Plain mutable holder with public fields and no constructor, so nothing checks that the title or
 * adapter is set before the row is used.
 */
package app.media;

import app.browse.FocusScrollAdapter;

/**
 * One row of the movies or series home: the genre id (0 for rows without a genre), the title and
 * the adapter of the row's items. Fields start as 0 and null references until set.
 */
public final class ContentRow {
    public int genreId;
    public String title;
    public FocusScrollAdapter adapter;
}
