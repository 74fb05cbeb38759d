// Stand-in for Jackson's JsonMappingException.
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

public class JsonMappingException extends JsonProcessingException {
    public JsonMappingException(String message) {
        super(message);
    }

    /**
     * The cause is dropped here, unlike Jackson, which keeps the IOException as the cause.
     */
    public static JsonMappingException fromUnexpectedIOE(IOException cause) {
        return new JsonMappingException(cause.getMessage());
    }
}
