// Stand-in for media3's Metadata (timed metadata); a listener argument type.
package androidx.media3.common;

public class Metadata {
}
