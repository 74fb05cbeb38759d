/*
 * Exposes a BackingMap as a set of either its entries or its keys, chosen by the mode given at
 * construction. The view stores nothing but the mode and the map, so every answer reflects the
 * map's current contents. Adding is refused in both modes, while remove, removeAll and retainAll
 * call ensureMutable on the map before they touch it. The view can therefore shrink the map but
 * never grow it. Iteration hands the same map to a MapIterator whose kind follows the mode.
 */
package app.mapviews;

import app.collections.AbstractEntrySet;

import com.google.android.gms.internal.measurement.AppState;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Mode 0 views the entries of the backing map, any other mode its keys.
public final class MapEntriesView extends AbstractEntrySet {

    /**
     * Fixed for the life of the view; each method switches on it instead of using separate
     * subclasses.
     */
    public final int mode;
    /**
     * The map this view reads and changes. Because nothing is copied into the view, removals here
     * change the map directly.
     */
    public final BackingMap backing;

    /**
     * Both branches keep the map in the same way, so the mode only affects the later calls.
     */
    public MapEntriesView(BackingMap backingMap, int i) {
        this.mode = i;
        if (i != 1) {
            AppState.checkNotNullParameter(backingMap, "backing");
            this.backing = backingMap;
        } else {
            AppState.checkNotNullParameter(backingMap, "backing");
            this.backing = backingMap;
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Neither mode supports adding. In entry mode the argument is cast to Map.Entry first, so
        // a non-entry argument fails with ClassCastException before the element check and the
        // UnsupportedOperationException.
        switch (this.mode) {
            case 0:
                AppState.checkNotNullParameter((Map.Entry) obj, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.mode) {
            case 0:
                AppState.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
            default:
                AppState.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Any object that is not a Map.Entry gives false without reaching the map; otherwise the map's
     * own containsEntry decides.
     */
    public final boolean containsEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        AppState.checkNotNullParameter(entry, "element");
        return this.backing.containsEntry(entry);
    }

    @Override
    public final boolean contains(Object obj) {
        // Entry mode goes through containsEntry; key mode asks the map about the key alone.
        switch (this.mode) {
            case 0:
                return containsEntry(obj);
            default:
                return this.backing.containsKey(obj);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.mode) {
            case 0:
                AppState.checkNotNullParameter(collection, "elements");
                // Hands the whole collection to the map in one call instead of testing the
                // elements one by one through contains.
                return this.backing.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.backing.isEmpty();
            default:
                return this.backing.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        // The iterator kind follows the mode: 0 for entry mode and 1 for every other mode, while
        // MapValuesView passes 2.
        switch (this.mode) {
            case 0:
                BackingMap backingMap = this.backing;
                return new MapIterator(backingMap, 0);
            default:
                BackingMap backingMap2 = this.backing;
                return new MapIterator(backingMap2, 1);
        }
    }

    /**
     * Removes the entry only when its key is present and the value stored for that key equals the
     * entry's value. For example, with the map holding a=1, removing a=2 finds the index of a, but
     * the values differ, so nothing is removed and false is returned. A non-entry argument returns
     * false before ensureMutable is ever called.
     */
    public final boolean removeEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        AppState.checkNotNullParameter(entry, "element");
        BackingMap backingMap = this.backing;
        // ensureMutable runs before the lookup, so the check applies even when the key turns out
        // to be absent.
        backingMap.ensureMutable();
        int indexOf = backingMap.indexOf(entry.getKey());
        boolean removed = false;
        if (indexOf >= 0) {
            Object[] values = backingMap.values;
            AppState.checkNotNull(values);
            if (AppState.areEqual(values[indexOf], entry.getValue())) {
                backingMap.removeAt(indexOf);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                return removeEntry(obj);
            // Key mode removes the slot found for the key, whatever value it holds. ensureMutable
            // is called even when the key is absent, and the result is true only when a slot was
            // removed.
            default:
                BackingMap backingMap = this.backing;
                backingMap.ensureMutable();
                int indexOf = backingMap.indexOf(obj);
                if (indexOf < 0) {
                    indexOf = -1;
                } else {
                    backingMap.removeAt(indexOf);
                }
                return indexOf >= 0;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                AppState.checkNotNullParameter(collection, "elements");
                // ensureMutable runs before the superclass walks the elements, so the check
                // applies even when nothing would be removed.
                this.backing.ensureMutable();
                return super.removeAll(collection);
            default:
                AppState.checkNotNullParameter(collection, "elements");
                this.backing.ensureMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                AppState.checkNotNullParameter(collection, "elements");
                // Same order as removeAll: the mutability check comes first, and only then does
                // the superclass decide what to keep.
                this.backing.ensureMutable();
                return super.retainAll(collection);
            default:
                AppState.checkNotNullParameter(collection, "elements");
                this.backing.ensureMutable();
                return super.retainAll(collection);
        }
    }

    @Override
    public final void clear() {
        // Clearing through either view empties the whole backing map, keys and values together.
        switch (this.mode) {
            case 0:
                this.backing.clear();
                return;
            default:
                this.backing.clear();
                return;
        }
    }
}
