// Stand-in for the media engine's HttpDataSource.RequestProperties: request headers of one HTTP source.
package datasource;

import java.util.HashMap;

public final class RequestProperties extends HashMap<String, String> {
    public RequestProperties(int unused) {
    }
}
