// Stand-in for the media engine's media item (media3 MediaItem); a listener argument type.
package playback;

public class MediaEntry {
}
