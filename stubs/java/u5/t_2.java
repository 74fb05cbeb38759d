// Stand-in for the Cast SDK's session binder interface (obfuscated).
package u5;

public interface t_2 {
}
