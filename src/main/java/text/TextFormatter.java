/*
 * Appending changes the passed builder itself; for example a builder holding "id=" with 8 and "/"
 * returns "id=8/".
 */
package text;

/** String helper of DlnaHttpServer.buildServerUrl. */
public final class TextFormatter {
    /** Appends the number and then the text, and returns the whole builder as a string. */
    public static String appendToString(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
}
