/*
 * Joins three strings in order; a null part appears as the text "null".
 */
package p1;

/**
 * String helper of the link resolver.
 */
public final class TextFormatter {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
