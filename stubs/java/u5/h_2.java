// Stand-in for the Cast SDK's session logger holder (obfuscated).
package u5;

public final class h_2 {
    public static final z5.b_2 a = new z5.b_2("Session");
}
