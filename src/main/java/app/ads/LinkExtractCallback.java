/*
 * Pulls playable video links out of host pages, with mode choosing the host-specific pattern.
 * Evaluated page text arrives through onResult and HTTP responses through onResponse. Found links
 * are appended as VideoSource entries to the shared links list and handed, with the headers map,
 * to resolver.callback.onLinksResolved. Some branches instead start a further request through
 * Fetcher or HttpRequest with a SourceExtractor, and most branches return without calling back
 * when their pattern fails to match.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import e6.HttpResponse;
import kc.HttpRequest;
import kc.ResponseListener;
import unpacker.PackerDecoder;

public final class LinkExtractCallback implements ResponseListener, HtmlCallback {
    public final int mode;
    public final LinkResolver resolver;
    public final List links;
    public final Map headers;

    public LinkExtractCallback(LinkResolver resolver, List links, Map headers, int mode) {
        super();
        this.mode = mode;
        this.resolver = resolver;
        this.links = links;
        this.headers = headers;
    }

    @Override
    public final void onResult(String eval) {
        // Mode 5 takes the first http or https URL ending in .mp4 or .m3u8, stopping at quotes,
        // angle brackets, spaces or backslashes. With no match, nothing is reported.
        if (mode == 5) {
            // megaup: the rendered page carries the file's direct link
            Matcher file = Pattern.compile("https?:[^\"'<> \\\\]+?\\.(mp4|m3u8)[^\"'<> \\\\]*").matcher(eval);
            if (file.find()) {
                links.add(new VideoSource(resolver, file.group(), ""));
                resolver.callback.onLinksResolved(links, headers);
            }
            return;
        }
        // Other modes need two matches: the quoted path after dsplayer.hotkeys, joined to the
        // resolver's host, and the token from the makePlay function. Referer is set on the shared
        // headers map first. Then the page URL with /e/ replaced by /d/ is passed to Fetcher, and
        // SourceExtractor continues from there.
        Matcher matcher = Pattern.compile("dsplayer\\.hotkeys[^']+'([^']+).+?function").matcher(eval);
        if (matcher.find()) {
            String url = "https://" + LinkResolver.getHost(resolver.url) + matcher.group(1);
            Matcher appID = Pattern.compile("makePlay.+?return[^?]+([^\"\\\\]+)").matcher(eval);
            if (appID.find()) {
                final String token = appID.group(1);
                headers.put("Referer", resolver.url);
                Fetcher.fetch(url, resolver.url.replace("/e/", "/d/"), new SourceExtractor(token, links, headers, resolver));
            }
        }
    }

    @Override
    public final void onResponse(final HttpResponse response) {

        switch(mode) {
            case 0: {
                // When reportError returns true, this branch does nothing more.
                if(!resolver.reportError(response.code)) {
                    Matcher matcher = Pattern.compile("\\?id=([^<>']+)'").matcher(((String)response.body));
                    List candidates = new ArrayList();
                    while(matcher.find()) {
                        if(matcher.groupCount() > 0) {
                            String fileId = matcher.group(1).replace("'", "");
                            candidates.add(("https://" + LinkResolver.getHost(resolver.url) + "/get_video?id=" + fileId));
                        }
                    }
                    // Example: with an 11-character host the fixed part is 8 + 11 + 14 = 33
                    // characters, so only ids of 18 or more characters pass. If no candidate
                    // passes, onLinksResolved is not called.
                    if (candidates.size()>0) {

                        String candidate;
                        // take the last link that is long enough, then stop
                        for(int index=(candidates.size()-1);index>=0;
                            index--) {
                            candidate = (String) candidates.get(index);
                            // The length counts the whole URL, including the host and the
                            // "/get_video?id=" prefix. Setting index to 0 below ends the loop
                            // after the first accepted link.
                            if(candidate.length() <= 50) {
                                continue;
                            }
                            this.links.add(new VideoSource(resolver, candidate, ""));
                            resolver.callback.onLinksResolved(links, headers);
                            index=0;
                        }
                    }
                }
                break;
            }
            case 1: {
                if(!resolver.reportError(response.code)) {
                    // Finds the packed eval script in the p,a,c,k,e,d form, unpacks it with
                    // PackerDecoder and reads the protocol-relative wurl value, so "https:" has to
                    // be prepended. The match covers only the rest of that line, because . stops
                    // at line breaks.
                    Matcher matcher = Pattern.compile("eval\\(function\\s?\\(p,\\s?a,\\s?c,\\s?k,\\s?e,\\s?d\\).*").matcher(((String)response.body));
                    if(matcher.find()) {
                        String group = matcher.group();
                        String decoded = (new PackerDecoder()).unpack(group);
                        Matcher urlMatcher = Pattern.compile("wurl=\"([^\"]+)").matcher(decoded);
                        if(urlMatcher.find()) {
                            group = "https:" + urlMatcher.group(1);
                            this.links.add(new VideoSource(resolver, group,""));
                            resolver.callback.onLinksResolved(links, headers);
                        }
                    }

                }
                break;
            }
            case 3: {
                if(resolver.reportError(response.code)) {
                    break;
                }
                try {
                    JSONObject json = new JSONObject(((String)response.body));
                    // A missing stream_data or file key throws a JSONException, which is caught
                    // and ignored, so no callback follows.
                    final String fileUrl=json.getJSONObject("stream_data").getString("file");
                    // The caller's headers map is changed in place and shared with the next
                    // request. After this step it carries a Referer of the host root with a
                    // trailing slash.
                    headers.remove("watchsb");
                    headers.remove("Referer");

                    headers.put("Referer", "https://" + LinkResolver.getHost(resolver.url)+"/");

                    // SourceExtractor in mode 6 takes over from the playlist response.
                    HttpRequest playlistRequest = new HttpRequest(fileUrl, new SourceExtractor(resolver, fileUrl, links, headers, 6));
                    playlistRequest.headers=headers;
                    playlistRequest.send();
                }catch (JSONException e){}
                break;
            }
            default: {
                // Any other mode skips reportError and reports whatever src and res pairs were
                // found, possibly none. Each match gives a URL, with its res value as the quality
                // label.
                Matcher matcher = Pattern.compile("\\{\\s*src:[^\"]\"([^\"]+)\".*res:\"([^\"]+)\"").matcher(((String)response.body));
                while(matcher.find()) {
                    if(matcher.groupCount() > 0) {
                        String url = matcher.group(1);
                        String quality = matcher.group(2);
                        this.links.add(new VideoSource(resolver, url, quality));
                    }
                }
                resolver.callback.onLinksResolved(links, headers);
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes headers before links.
     */
    public LinkExtractCallback(LinkResolver resolver, Map headers, List links, int mode) {
        super();
        this.mode = mode;
        this.resolver = resolver;
        this.headers = headers;
        this.links = links;
    }
}
