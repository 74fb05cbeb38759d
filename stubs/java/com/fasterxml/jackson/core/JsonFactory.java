// Stand-in for Jackson's JsonFactory: a parser over a text is the text itself.
package com.fasterxml.jackson.core;

public class JsonFactory {
    /**
     * Jackson returns a JsonParser here; this stub gives back the text itself.
     */
    public Object createParser(String content) {
        return content;
    }
}
