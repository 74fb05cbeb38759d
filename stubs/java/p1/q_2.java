// Stand-in for media3's ExoPlayer interface under its obfuscated name; player.PlayerImpl implements it.
package p1;

public interface q_2 {
}
