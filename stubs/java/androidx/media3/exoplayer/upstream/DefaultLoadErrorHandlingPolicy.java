// Stand-in for media3's DefaultLoadErrorHandlingPolicy; the engine reports load errors without retrying.
package androidx.media3.exoplayer.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
