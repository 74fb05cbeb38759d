// Stand-in for Jackson's ObjectMapper: reads a JSON text into a tree, with org.json underneath.
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONTokener;

public class ObjectMapper {
    public final JsonFactory _jsonFactory = new JsonFactory();

    /** Reads the whole text as one tree. */
    public JsonNode _readTreeAndClose(Object parser) throws IOException {
        // Takes the JSON text itself, where Jackson's _readTreeAndClose takes a JsonParser.
        try {
            return new JsonNode(new JSONTokener((String) parser).nextValue());
        } catch (JSONException e) {
            throw new JsonProcessingException(e.getMessage());
        }
    }
}
