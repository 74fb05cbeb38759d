// Stand-in for the JSON library's tree node (obfuscated m4.m_2): h(pointer) walks a JSON Pointer such as "/data/0/file", k() gives the node as text ("" when missing).
package m4;

import org.json.JSONArray;
import org.json.JSONObject;

public class m_2 {
    public final Object value;

    public m_2(Object value) {
        this.value = value;
    }

    public m_2 h(String pointer) {
        Object node = value;
        for (String token : pointer.split("/")) {
            if (token.isEmpty() || node == null) {
                continue;
            }
            token = token.replace("~1", "/").replace("~0", "~");
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(token);
            } else if (node instanceof JSONArray && token.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(token));
            } else {
                node = null;
            }
        }
        return new m_2(node);
    }

    public String k() {
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }
}
