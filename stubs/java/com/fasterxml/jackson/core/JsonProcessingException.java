// Stand-in for Jackson's JsonProcessingException.
package com.fasterxml.jackson.core;

import java.io.IOException;

public class JsonProcessingException extends IOException {
    public JsonProcessingException(String message) {
        super(message);
    }
}
