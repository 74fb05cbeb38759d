// Stand-in for media3's DefaultAllocator; nothing is allocated.
package androidx.media3.exoplayer.upstream;

public class DefaultAllocator {
}
