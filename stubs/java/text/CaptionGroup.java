// Stand-in for the media engine's cue group (media3 CueGroup); a listener argument type.
package text;

public class CaptionGroup {
}
