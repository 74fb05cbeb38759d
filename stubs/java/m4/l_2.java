// Stand-in for the JSON library's mapping exception (obfuscated m4.l_2).
package m4;

import java.io.IOException;

public class l_2 extends e4.l_2 {
    public l_2(String message) {
        super(message);
    }

    /** Wraps an unexpected I/O failure. */
    public static l_2 e(IOException cause) {
        return new l_2(cause.getMessage());
    }
}
