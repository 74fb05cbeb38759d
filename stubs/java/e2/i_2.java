// Stand-in for media3's DefaultLoadErrorHandlingPolicy under its obfuscated name; the engine reports load errors without retrying.
package e2;

public class i_2 {
}
