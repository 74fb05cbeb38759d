/*
 * Parses the backend body into resolver.sources, sets resolver.count to 1 and hands the first
 * recipe to resolver.loadFromJson. When reportError accepts the response code as a failure,
 * nothing is parsed.
 */
package app.ads;

import org.json.JSONArray;

import e6.HttpResponse;
import kc.ResponseListener;

/**
 * Takes the scraper recipes the backend serves for a host (app/scraper/<host>: a JSON array of
 * recipes) and starts the first one; ResultHandler kind 27 runs its steps and moves on to the next.
 */
public final class ScraperCallback implements ResponseListener {
    public final LinkResolver resolver;
    public final int kind;

    public ScraperCallback(LinkResolver resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        if (resolver.reportError(response.code)) {
            return;
        }
        try {
            resolver.sources = new JSONArray((String) response.body);
            resolver.count = 1;
            resolver.loadFromJson(resolver.sources.getJSONObject(0));
        } catch (Exception e) {
            e.printStackTrace();
            resolver.reportError(0);
        }
    }
}
