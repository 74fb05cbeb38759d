// Stand-in for media3's AudioAttributes; a listener argument type.
package androidx.media3.common;

public class AudioAttributes {
}
