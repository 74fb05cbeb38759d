// Stand-in for Picasso's MemoryPolicy: skip the memory cache lookup, or skip storing the result in it.
package com.squareup.picasso;

public enum MemoryPolicy {
    NO_CACHE(1), NO_STORE(2);

    final int index;

    MemoryPolicy(int index) {
        this.index = index;
    }
}
