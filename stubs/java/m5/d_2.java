// Stand-in for the Cast SDK's seek-bar / image listener holder (obfuscated).
package m5;

public class d_2 {
    public final Object owner;

    public d_2(Object owner) {
        this.owner = owner;
    }
}
