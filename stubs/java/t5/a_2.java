// Stand-in for the Cast SDK's AdBreakClipInfo (obfuscated): b title, h image URL, b_3 skippable-after ms (-1 never).
package t5;

public class a_2 {
    public String b;
    public String h;
    public long b_3 = -1;
}
