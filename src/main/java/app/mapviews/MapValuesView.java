/*
 * Exposes the values of a BackingMap as a collection. Size, emptiness, membership and clearing are
 * read from the map, iteration uses a MapIterator of kind 2, and adding is refused. Removal scans
 * the map's used count, tags array and values array directly, so it relies on those three staying
 * in step with each other.
 */
package app.mapviews;

import com.google.android.gms.internal.measurement.AppState;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection {

    /**
     * The map whose values are shown; removals and clear change it directly.
     */
    public final BackingMap backing;

    public MapValuesView(BackingMap backingMap) {
        AppState.checkNotNullParameter(backingMap, "backing");
        this.backing = backingMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // The argument is checked even though adding always fails.
        AppState.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object value) {
        // Membership comes from the map's value lookup, so duplicate values make no difference to
        // the answer.
        return this.backing.containsValue(value);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BackingMap backingMap = this.backing;
        return new MapIterator(backingMap, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes a single occurrence per call: the one in the highest live slot below used. For
        // example, with used 3 and live values x, y, x, remove(x) stops at slot 2 and removes it,
        // leaving x in slot 0. Slots whose tag is negative are passed over.
        int found;
        BackingMap backingMap = this.backing;
        // ensureMutable runs before the scan, so the check happens even when the value is absent.
        backingMap.ensureMutable();
        int index = backingMap.used;
        // Search backwards for the last live slot holding the value
        while (true) {
            index--;
            if (index < 0) {
                found = -1;
                break;
            } else if (backingMap.tags[index] >= 0) {
                Object[] values = backingMap.values;
                AppState.checkNotNull(values);
                if (AppState.areEqual(values[index], obj)) {
                    found = index;
                    break;
                }
            }
        }
        if (found < 0) {
            return false;
        }
        backingMap.removeAt(found);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        AppState.checkNotNullParameter(collection, "elements");
        // The mutability check comes before the superclass walk, so it applies even if no element
        // matches.
        this.backing.ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        AppState.checkNotNullParameter(collection, "elements");
        this.backing.ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Reads the map's size field directly instead of counting slots.
        return this.backing.size;
    }
}
