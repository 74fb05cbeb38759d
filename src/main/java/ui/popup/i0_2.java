/*
 * Plain concatenation; a null argument appears as "null" in the result.
 */
package ui.popup;

/** String helper: b joins a prefix and a value, e.g. "ad_reward_time_" and a placement id. */
public final class i0_2 {
    public static String b(String prefix, String value) {
        return prefix + value;
    }
}
