// Stand-in for the media engine's media metadata (media3 MediaMetadata); a listener argument type.
package playback;

public class MediaDetails {
}
