/*
 * Regex helpers that pull single attributes out of one M3U #EXTINF line. Each pattern must match
 * the whole line and captures the quoted value of one attribute, or the display name.
 */
package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class M3uParser {
    public static final Pattern NUMBER = Pattern.compile(".*tvg-id=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    public static final Pattern ALT_NAME = Pattern.compile(".*tvg-name=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    public static final Pattern LOGO = Pattern.compile(".*tvg-logo=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    public static final Pattern GROUP = Pattern.compile(".*group-title=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    /**
     * The greedy .* before the comma makes the name whatever follows the last comma, so "...,News
     * 24" gives "News 24".
     */
    public static final Pattern NAME = Pattern.compile(".*,(.+?)$", Pattern.CASE_INSENSITIVE);

    /**
     * Returns the first captured group, or an empty string when the line lacks the attribute.
     */
    public static String attribute(String line, Pattern pattern) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return "";
    }
}
