// Stand-in for media3's MediaMetadata; a listener argument type.
package androidx.media3.common;

public class MediaMetadata {
}
