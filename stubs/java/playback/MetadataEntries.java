// Stand-in for the media engine's timed metadata (media3 Metadata); a listener argument type.
package playback;

public class MetadataEntries {
}
