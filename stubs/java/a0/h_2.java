// Stand-in for media3's obfuscated supplier: returns the value it was built with.
package a0;

public class h_2 {
    public final Object a;
    public final int kind;

    public h_2(Object value, int kind) {
        a = value;
        this.kind = kind;
    }

    public Object get() {
        return a;
    }
}
