// Stand-in for the media engine's track selection parameters (media3 TrackSelectionParameters); a listener argument type.
package playback;

public class SelectionSettings {
}
