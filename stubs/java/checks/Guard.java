// Stand-in for Play services' Preconditions as the Cast setup in MainActivity calls it.
package checks;

public final class Guard {
    public static void ensureMainThread(String message) {
        wb.a0_2.j(message);
    }

    public static Object ensureNotNull(Object value) {
        return wb.a0_2.n(value);
    }
}
