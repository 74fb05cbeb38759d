// Stand-in for the obfuscated precondition helper (Guava Preconditions): g(b) = checkState.
package zc;

public final class r_2 {
    public static void g(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
