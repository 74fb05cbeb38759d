// Stand-in for androidx.collection's SimpleArrayMap: mSize is the size.
package androidx.collection;

import java.util.LinkedHashMap;

public class SimpleArrayMap<K, V> extends LinkedHashMap<K, V> {
    public int mSize;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        // Only put refreshes mSize here, so remove and clear leave it stale.
        mSize = size();
        return old;
    }
}
