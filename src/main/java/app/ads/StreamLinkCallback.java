/*
 * Reads an embed page response and, depending on mode, either reports a direct link or asks the
 * host's stream API for one. Mode 0 scrapes a file URL and reports it at once with a new header
 * map. Any other mode collects a hash id and a CSRF token from the page and sends a follow-up
 * request. That request's result is left to SourceExtractor in mode 4, which receives the same
 * links list.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import e6.HttpResponse;
import kc.HttpRequest;
import kc.ResponseListener;

public final class StreamLinkCallback implements ResponseListener {
    public final int mode;
    public final LinkResolver resolver;
    public final List links;

    public StreamLinkCallback(LinkResolver resolver, List links, int mode) {
        super();
        this.mode = mode;
        this.resolver = resolver;
        this.links = links;
    }

    @Override
    public final void onResponse(final HttpResponse response) {
        switch(mode) {
            case 0: {
                if(!resolver.reportError(response.code)) {
                    // Only the first file: "..." entry is used. The referer passed on is the bare
                    // host root with no trailing slash, in a new map rather than any existing
                    // headers.
                    Matcher matcher = Pattern.compile("file: \"([^\"]+)").matcher(((String)response.body));
                    if(matcher.find()) {
                        if(matcher.groupCount() > 0) {

                            HashMap<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("referer", "https://" + LinkResolver.getHost(resolver.url));

                            String group = matcher.group(1);
                            links.add(new VideoSource(resolver, group, ""));
                            resolver.callback.onLinksResolved(links, extraInfo);
                        }
                    }
                }
                break;
            }
            default: {
                if(!resolver.reportError(response.code)) {
                    String host=LinkResolver.getHost(resolver.url);
                    String hashId="";
                    // The hashid can arrive HTML-escaped, so "&quot;" is turned back into quotes
                    // before matching. If the id or the token is missing, the request still goes
                    // out with an empty value.
                    Matcher matcher = Pattern.compile("\"hashid\":\"([^\"]+)\"").matcher(((String)response.body).replace("&quot;","\""));
                    if(matcher.find()) {
                        hashId=matcher.group(1);
                    }

                    String csrfToken="";
                    matcher = Pattern.compile("csrf-token\" content=\"([^\"]+)").matcher(((String)response.body));
                    if(matcher.find()) {
                        csrfToken=matcher.group(1);
                    }

                    // The token goes into X-CSRF-TOKEN and the page URL into Referer. The request
                    // uses method code 4 and sends "id=" joined with the hash id to
                    // /api/video/stream/get on the page's host.
                    Map<String,String> apiHeaders = new HashMap<String,String>();
                    apiHeaders.put("User-Agent", LinkResolver.userAgent);
                    apiHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    apiHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    apiHeaders.put("Referer",resolver.url);
                    apiHeaders.put("X-Requested-With","XMLHttpRequest");
                    apiHeaders.put("X-CSRF-TOKEN",csrfToken);

                    HttpRequest streamRequest = new HttpRequest("https://"+host+"/api/video/stream/get",new SourceExtractor(resolver, apiHeaders, host,links,4),"id"+"="+hashId);
                    streamRequest.headers=apiHeaders;
                    streamRequest.method=4;
                    streamRequest.send();
                }

                break;
            }
        }
    }
}
