// Stand-in for androidx.collection's ArrayMap (obfuscated).
package p;

public class b_2<K, V> extends j_2<K, V> {
}
