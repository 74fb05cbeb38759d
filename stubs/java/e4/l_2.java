// Stand-in for the JSON library's processing exception (obfuscated e4.l_2).
package e4;

import java.io.IOException;

public class l_2 extends IOException {
    public l_2(String message) {
        super(message);
    }
}
