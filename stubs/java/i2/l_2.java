// Stand-in for media3's DefaultExtractorsFactory under its obfuscated name; the engine only sniffs the container.
package i2;

public class l_2 {
}
