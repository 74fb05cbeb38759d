/*
 * Handles a chain of HTTP responses used to find playable stream URLs on a video host; kind
 * chooses how each response is parsed. Kinds 0, 1 and 2 pull a URL out of the page with a regex
 * (kind 1 first unpacks packed JavaScript), set Referer to the host's root, and issue a follow-up
 * request. That follow-up's SourceExtractor reuses the same pending list and headers with a later
 * kind. Playlist kinds pass the body to resolver.parseHlsPlaylist, and kind 4 reads a JSON result.
 * Because pending and headers are shared and mutated along the chain, each step sees what earlier
 * steps added.
 */
package app.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.dispatch2.TaskRunner;
import e6.HttpResponse;
import kc.HttpRequest;
import kc.ResponseListener;
import unpacker.PackerDecoder;

public final class SourceExtractor implements ResponseListener, HtmlCallback {
    /**
     * The host name used to build Referer values. In follow-up extractors it holds the fetched URL
     * instead, which is what parseHlsPlaylist receives.
     */
    public final String host;
    /**
     * Shared, mutable request headers. Entries added here are sent on follow-up requests and
     * delivered with the results.
     */
    public final Map headers;
    /**
     * Sources collected so far; shared with follow-up extractors and handed to the callback.
     */
    public final List pending;
    public final LinkResolver resolver;
    /**
     * Selects the branch in onResponse. The first constructor fixes it at 8, which falls to the
     * default playlist branch.
     */
    public final int kind;

    /**
     * Takes the text after the first 'body>' up to the next '~', or to the end; for example,
     * <body>abc~x yields abc. It combines that text with a fixed marker, the host and the current
     * time in milliseconds into one VideoSource. The LinkResolver User-Agent and Accept headers
     * are set before delivery. Without a match nothing is delivered.
     */
    @Override
    public final void onResult(String html) {
        Matcher matcher = Pattern.compile("body>([^~]+)").matcher(html);
        if (matcher.find()) {
            String responseBody = matcher.group(1);
            String accessKey = responseBody + "~YjYlbei406" + host + System.currentTimeMillis();
            String userAgent = LinkResolver.userAgent;
            headers.put("User-Agent", userAgent);
            headers.put("Accept", "*/*");
            headers.put("Accept-Language", "es-419,es;q=0.9");
            VideoSource newSource = new VideoSource(resolver, accessKey, "");
            pending.add(newSource);
            resolver.callback.process(pending, headers);
        }
    }

    @Override
    public final void onResponse(HttpResponse response) {
        Pattern pattern;
        switch (kind) {
            case 0: {
                // When reportError returns true for the status code, the body is not parsed and no
                // follow-up is made.
                if (!resolver.reportError(response.statusCode)) {
                    try {
                        // Takes the first file: "..." value, with an optional space after the
                        // colon. The follow-up uses kind 7, which the default playlist branch
                        // handles.
                        pattern = Pattern.compile("file:\\s?\"([^\"]*)\"");
                        Matcher matcher = pattern.matcher((String) response.body);

                        if (matcher.find()) {
                            String url = matcher.group(1);
                            headers.put("Referer", "https://" + host + "/");

                            HttpRequest request = new HttpRequest(url, new SourceExtractor(resolver, url, pending, headers, 7));
                            request.headers = headers;
                            request.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                if (!resolver.reportError(response.statusCode)) {
                    try {
                        // Finds a p,a,c,k,e,d packed script and unpacks it with PackerDecoder,
                        // then looks for file or src in the unpacked text; group 2 is the URL. The
                        // follow-up kind 5 parses the playlist.
                        pattern = Pattern.compile("eval\\(function\\s?\\(p,\\s?a,\\s?c,\\s?k,\\s?e,\\s?d\\).*");
                        Matcher matcher = pattern.matcher((String) response.body);

                        if (matcher.find()) {
                            String group = matcher.group();
                            String decoded = new PackerDecoder().unpack(group);

                            pattern = Pattern.compile("(file|src):\\s?\"([^\"]*)\"");
                            Matcher matcher2 = pattern.matcher(decoded);
                            if (matcher2.find()) {
                                String url = matcher2.group(2);
                                headers.put("Referer", "https://" + host + "/");

                                HttpRequest request = new HttpRequest(url, new SourceExtractor(resolver, url, pending, headers, 5));
                                request.headers = headers;
                                request.execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                if (!resolver.reportError(response.statusCode)) {
                    try {
                        // Matches 'hls': '...' in single quotes, with at least one whitespace
                        // after the colon. The follow-up uses kind 3.
                        pattern = Pattern.compile("'hls':\\s+'([^']+)'");
                        Matcher matcher = pattern.matcher((String) response.body);

                        if (matcher.find()) {
                            String url = matcher.group(1);
                            headers.put("Referer", "https://" + host + "/");

                            HttpRequest request = new HttpRequest(url, new SourceExtractor(resolver, url, pending, headers, 3));
                            request.headers = headers;
                            request.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 3: {
                // Kinds 3, 5, 6 and the default all do the same thing: they parse the body as a
                // playlist against the fetched URL held in host, then deliver.
                String playlistContent = (String) response.body;
                resolver.parseHlsPlaylist(host, playlistContent, pending);
                resolver.callback.process(pending, headers);
                break;
            }
            case 4: {
                try {
                    // Expects {type, result}. result holds either a single file, which gets an
                    // empty label, or a map from label to an object with a file. Example:
                    // {"720p":{"file":u}} gives files {u: "720p"}; duplicate URLs collapse to one
                    // entry.
                    JSONObject root = new JSONObject((String) response.body);
                    String type = root.getString("type");
                    JSONObject result = root.getJSONObject("result");

                    HashMap files = new HashMap();

                    if (result.has("file")) {
                        files.put(result.getString("file"), "");
                    } else {
                        Iterator<String> keys = result.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String file = result.getJSONObject(key).getString("file");
                            files.put(file, key);
                        }
                    }

                    headers.put("Referer", "https://" + host + "/");

                    // For mp4, each file becomes a source with a trailing p stripped from its
                    // label, so 720p becomes 720; the callback then runs once, after all sources
                    // are added.
                    if (type.equals("mp4")) {
                        Iterator<Map.Entry<String, String>> it = files.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            String label = entry.getValue();

                            if (label.endsWith("p")) {
                                label = label.substring(0, label.length() - 1);
                            }

                            pending.add(new VideoSource(resolver, entry.getKey(), label));
                        }
                        resolver.callback.process(pending, headers);
                    } else {
                        // Other types fetch each non-empty URL through a TaskRunner with code 13
                        // instead of delivering now; process is not called on this path.
                        Iterator<Map.Entry<String, String>> it = files.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            String url = entry.getKey();

                            if (!url.isEmpty()) {
                                HttpRequest req = new HttpRequest(url, new TaskRunner(resolver, url, headers, 13));
                                req.headers = headers;
                                req.execute();
                            }
                        }
                    }
                } catch (Exception ignored) {
                    resolver.callback.process(pending, headers);
                }
                break;
            }
            case 5: {
                String playlistContent = (String) response.body;
                resolver.parseHlsPlaylist(host, playlistContent, pending);
                resolver.callback.process(pending, headers);
                break;
            }
            case 6: {
                String playlistContent = (String) response.body;
                resolver.parseHlsPlaylist(host, playlistContent, pending);
                resolver.callback.process(pending, headers);
                break;
            }
            default: {
                String playlistContent = (String) response.body;
                resolver.parseHlsPlaylist(host, playlistContent, pending);
                resolver.callback.process(pending, headers);
            }
        }
    }

    public SourceExtractor(String host, List pending, Map headers, LinkResolver resolver) {
        this.kind = 8;
        this.resolver = resolver;
        this.host = host;
        this.headers = headers;
        this.pending = pending;
    }

    public SourceExtractor(LinkResolver resolver, String host, List pending, Map headers, int kind) {
        this.kind = kind;
        this.resolver = resolver;
        this.host = host;
        this.headers = headers;
        this.pending = pending;
    }

    /**
     * Same as the previous constructor, with headers and host in a different argument order.
     */
    public SourceExtractor(LinkResolver resolver, Map headers, String host, List pending, int kind) {
        this.kind = kind;
        this.resolver = resolver;
        this.headers = headers;
        this.host = host;
        this.pending = pending;
    }
}
