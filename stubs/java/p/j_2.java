// Stand-in for androidx.collection's SimpleArrayMap (obfuscated): a_7 is the size.
package p;

import java.util.LinkedHashMap;

public class j_2<K, V> extends LinkedHashMap<K, V> {
    public int a_7;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        a_7 = size();
        return old;
    }
}
