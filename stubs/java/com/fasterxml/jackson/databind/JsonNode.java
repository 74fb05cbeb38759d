// Stand-in for Jackson's JsonNode: at(pointer) walks a JSON Pointer such as "/data/0/file", asText() gives the node as text ("" when missing).
package com.fasterxml.jackson.databind;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonNode {
    public final Object value;

    public JsonNode(Object value) {
        this.value = value;
    }

    public JsonNode at(String pointer) {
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
        return new JsonNode(node);
    }

    public String asText() {
        // A JSON null gives "" here; Jackson's NullNode.asText() gives "null".
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }
}
