// Stand-in for the JSON library's object mapper (obfuscated m4.u_2): reads a JSON text into a tree, with org.json underneath.
package m4;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONTokener;

public class u_2 {
    /** Parser factory; J0 makes a parser over a text. */
    public final Factory a_7 = new Factory();

    public static class Factory {
        public Object J0(String content) {
            return content;
        }
    }

    /** Reads the whole text as one tree. */
    public m_2 b(Object parser) throws IOException {
        try {
            return new m_2(new JSONTokener((String) parser).nextValue());
        } catch (JSONException e) {
            throw new e4.l_2(e.getMessage());
        }
    }
}
