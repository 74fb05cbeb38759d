// Stand-in for media3's HttpDataSource: its RequestProperties (request headers of one HTTP source) and the bad-status error.
package androidx.media3.datasource;

import java.io.IOException;
import java.util.HashMap;

public interface HttpDataSource extends DataSource {
    final class RequestProperties extends HashMap<String, String> {
        /**
         * The int is ignored, while media3's RequestProperties takes no argument and is not a
         * HashMap.
         */
        public RequestProperties(int unused) {
        }
    }

    /** Thrown for a non-2xx answer; the engine reports it as a bad HTTP status. */
    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}
