/*
 * values(3) gives {1, 2, 3} and ordinal(3) gives 2; values(0) gives an empty array.
 */
package util;

/**
 * Int-coded enums (quality, language, subtitle type): the values of an enum of n constants are
 * 1..n, and a value's ordinal is one less.
 */
public final class Lookup {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
