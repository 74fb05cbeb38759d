/*
 * Groups a named category with a count and an items list that starts empty; count is not tied to
 * items.size().
 */
package app.media;

import java.util.ArrayList;

public final class Category {

    public final String name;
    public final int count;
    public final ArrayList items;

    public Category(String name, int count) {
        this.name = name;
        this.count = count;
        this.items = new ArrayList();
    }
}
