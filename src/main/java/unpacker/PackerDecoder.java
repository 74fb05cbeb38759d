/*
 * Finds the packed call's arguments with one regex, unescapes the payload, then walks every word
 * token of it and swaps in the dictionary entry the token indexes; input without a packed call
 * comes back unchanged.
 */
package unpacker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unpacks P.A.C.K.E.R. scripts (eval(function(p,a,c,k,e,d){...}('payload',radix,count,'w|o|r|d|s'.split('|'),0,{})))
 * that video host pages use for their player setup: every base-radix word of the payload is
 * replaced by its dictionary entry.
 */
public final class PackerDecoder {
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public String unpack(String packed) {
        Matcher m = Pattern.compile("\\}\\s*\\('(.*)',\\s*(\\d+|\\[\\]),\\s*(\\d+),\\s*'(.*?)'\\.split\\('\\|'\\)", Pattern.DOTALL).matcher(packed);
        if (!m.find()) {
            return packed;
        }
        String payload = m.group(1).replace("\\'", "'").replace("\\\\", "\\");
        int radix = m.group(2).equals("[]") ? 62 : Integer.parseInt(m.group(2));
        // The -1 limit keeps trailing empty entries, so positions stay in line with the indexes; a
        // token with an empty entry keeps its own text.
        String[] words = m.group(4).split("\\|", -1);
        Matcher word = Pattern.compile("\\b\\w+\\b").matcher(payload);
        StringBuffer out = new StringBuffer();
        while (word.find()) {
            int index = decode(word.group(), radix, words.length);
            String replacement = index >= 0 && !words[index].isEmpty() ? words[index] : word.group();
            // quoteReplacement keeps a "$" or "\" inside a dictionary word literal instead of
            // reading it as a group reference.
            word.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        word.appendTail(out);
        return out.toString();
    }

    // Base-radix value of the word, or -1 when it is no index into the dictionary.
    private static int decode(String word, int radix, int size) {
        int value = 0;
        for (int i = 0; i < word.length(); i++) {
            int digit = DIGITS.indexOf(word.charAt(i));
            // Digits are never negative, so the value only grows and stopping at the first prefix
            // past size is exact; with radix 62, "1b" gives 1*62+11 = 73, which is used only if
            // the dictionary has more than 73 entries, and "_" is no digit at all.
            if (digit < 0 || digit >= radix || (value = value * radix + digit) >= size) {
                return -1;
            }
        }
        return value;
    }
}
