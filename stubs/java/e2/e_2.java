// Stand-in for media3's DefaultAllocator under its obfuscated name; nothing is allocated.
package e2;

public class e_2 {
}
