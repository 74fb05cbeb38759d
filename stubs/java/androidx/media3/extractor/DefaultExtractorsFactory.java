// Stand-in for media3's DefaultExtractorsFactory; the engine only sniffs the container.
package androidx.media3.extractor;

/**
 * Empty here, while media3's class creates extractors for each container format it supports.
 */
public class DefaultExtractorsFactory {
}
