/*
 * Single-method callback; the genre's id and name arrive together.
 */
package app.browse;

/**
 * Told when a row's "view more" is chosen: the genre's id and name.
 */
public interface TagSelectedListener {
    void onTagSelected(int id, String name);
}
