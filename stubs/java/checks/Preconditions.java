// Stand-in for Play services' Preconditions (readable names).
package checks;

public final class Preconditions {
    public static void checkMainThread(String message) {
        wb.a0_2.j(message);
    }

    public static Object checkNotNull(Object value) {
        return wb.a0_2.n(value);
    }
}
