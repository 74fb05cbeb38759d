// Stand-in for media3's ExoPlayerImpl under its obfuscated name; the engine itself is player.PlayerImpl.
package p1;

public class c0_2 extends player.PlayerImpl {
    public c0_2(p_2 builder) {
        super(builder.a, builder.d == null ? null : builder.d.a);
    }
}
