// Stand-in for media3's DefaultCompositeSequenceableLoaderFactory.
package androidx.media3.exoplayer.source;

/**
 * Empty here, while media3's class builds composite loaders from child loaders.
 */
public class DefaultCompositeSequenceableLoaderFactory {
}
