// Stand-in for media3's CueGroup; a listener argument type.
package androidx.media3.common.text;

/**
 * Empty here, while media3's CueGroup holds cues and a presentation time.
 */
public class CueGroup {
}
