// Stand-in for the media engine's available commands (media3 Player.Commands); a listener argument type.
package playback;

public class CommandSet {
}
