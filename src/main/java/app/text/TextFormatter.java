/*
 * One static helper that turns a raw category name into a tab label.
 */
package app.text;

/** Label of a category tab in the TV and player menus. */
public final class TextFormatter {
    /** Trims the name and starts it with a capital letter: " noticias" gives "Noticias". */
    public static String format(String name) {
        String text = name == null ? "" : name.trim();
        // Null and blank names both give the empty string, and only the first character changes
        // case.
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
