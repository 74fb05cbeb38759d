package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class M3uParser {
    public static final Pattern TVG_ID_PATTERN = Pattern.compile(".*tvg-id=\"([^\"]*)\".*", 2);
    public static final Pattern TVG_NAME_PATTERN = Pattern.compile(".*tvg-name=\"([^\"]*)\".*", 2);
    public static final Pattern TVG_LOGO_PATTERN = Pattern.compile(".*tvg-logo=\"([^\"]*)\".*", 2);
    public static final Pattern GROUP_TITLE_PATTERN = Pattern.compile(".*group-title=\"([^\"]*)\".*", 2);
    public static final Pattern NAME_PATTERN = Pattern.compile(".*,(.+?)$", 2);

    public static String extract(String line, Pattern pattern) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return "";
    }
}
