// Stand-in for the media engine's position info (media3 Player.PositionInfo); a listener argument type.
package playback;

public class PositionSnapshot {
}
