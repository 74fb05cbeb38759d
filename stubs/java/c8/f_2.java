// Stand-in for media3's DefaultCompositeSequenceableLoaderFactory under its obfuscated name.
package c8;

public class f_2 {
}
