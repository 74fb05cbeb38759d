/*
 * Collects elements in an Object array that grows on demand, with size counting the slots in use.
 * addElement and addAll both call ensureCapacity before writing, and that call also replaces a
 * shared array when copyOnWrite is set.
 */
package collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import builder.CollectionBuilder;
import precondition.ArgumentChecks;

/**
 * Base builder that collects its elements in a growable {@code Object[]}.
 */
public abstract class ArrayBuilder extends CollectionBuilder {
	public Object[] elements;
	public int size;
	public boolean copyOnWrite;

	public ArrayBuilder() {
		super();
		ArgumentChecks
			.checkNonnegative(4, "initialCapacity");
		// Starts with four slots, and the check above validates only that fixed count.
		this.elements = new Object[4];
		this.size = 0;
	}

	public final void addElement(Object element) {
		// Throws NullPointerException for a null element before anything is stored.
		element.getClass();
		ensureCapacity(size + 1);
		elements[size++] = element;
	}

	public final ArrayBuilder addAll(List list) {
		if (list instanceof Collection) {
			Collection collection = (Collection)list;
			int oldSize = size;
			ensureCapacity(collection.size() + oldSize);
			if (collection instanceof CopyableCollection) {
				CopyableCollection copyable = (CopyableCollection)collection;
				// This is read after ensureCapacity so the copy lands in the grown array;
				// copyIntoArray gets the old size as its start index, and its result becomes the
				// new size.
				Object[] elements = this.elements;
				this.size = copyable.copyIntoArray(size, elements);
				return this;
			}
		}
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			add(iterator.next());
		}
		return this;
	}

	public final void ensureCapacity(int minCapacity) {
		Object[] elements = this.elements;
		if (elements.length < minCapacity) {
			this.elements = Arrays.copyOf(elements, CollectionBuilder.expandedCapacity(elements.length, minCapacity));
			// The new array belongs to this builder alone, so the shared flag is cleared.
			copyOnWrite = false;
		} else if (copyOnWrite) {
			// The array is shared, so copy it before it gets written to
			this.elements = (Object[])elements.clone();
			copyOnWrite = false;
		}
	}
}
