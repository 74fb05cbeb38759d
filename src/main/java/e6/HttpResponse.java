/*
 * Holder of one HTTP answer's status, body and headers, all set once in the constructor.
 */
package e6;

import java.util.List;
import java.util.Map;

/**
 * One answer of kc.HttpRequest: the status (callers read it as code or statusCode, 0 when no
 * answer came), the body as a String and the response headers.
 */
public class HttpResponse {
    public final int code;
    public final int statusCode;
    public final Object body;
    public final Map<String, List<String>> headers;

    public HttpResponse(int code, String body, Map<String, List<String>> headers) {
        this.code = code;
        // code and statusCode always hold the same value, so either one can be read.
        this.statusCode = code;
        // The body is typed Object, but this constructor only ever stores a String, so callers
        // cast it.
        this.body = body;
        this.headers = headers;
    }
}
