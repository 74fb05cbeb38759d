package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.cast.p1_2;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import live.plpro.App;
import live.plpro.response.ResultHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p1.TextFormatter;

import k4.LinkCallback;
import kc.HttpRequest;

public final class LinkResolver {
    /**
     * Raw list whose elements are cast to SourceSettings and matched by name against the stripped
     * host. When several entries share a name, the last one wins.
     */
    public static ArrayList resolvers = new ArrayList();

    /**
     * Only the keys are consulted, to pick the server-side scraper path. It is created lazily by
     * the first constructor call, so it is null until a resolver has been built.
     */
    public static HashMap hostFlags;
    public static String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36";
    public String url;
    public Map<String, List<String>> headers;
    public final LinkCallback callback;
    public JSONArray sources;
    public SourceSettings matchedResolver;
    public int count = 0;
    /**
     * Values substituted for $name placeholders by loadFromJson. The scraper branch stores the URL
     * path, without its leading slash, under the key path.
     */
    public final HashMap<String, String> pathParams = new HashMap<>();

    public LinkResolver(String url, LinkCallback callback) {

        if (hostFlags == null) {
            hostFlags = new HashMap<>();
        }
        this.url = url;

        this.callback = callback;

        String uri;
        headers = new HashMap<>();

        // getHost answers an empty string rather than null for a malformed URL, so such a URL
        // reaches the switch with an empty host and ends in the default branch.
        String host = getHost(this.url);
        if (host != null) {
            String finalHost;
            if (host.startsWith("www.")) {
                finalHost = host.substring(4);
            } else {
                finalHost = host;
            }
            for (int i = 0; i < resolvers.size(); i++) {
                SourceSettings settings = (SourceSettings) resolvers.get(i);
                if (settings.name.equals(finalHost)) {
                    matchedResolver = settings;
                }
            }

            switch (finalHost) {
                case "voe.sx":
                case "simpulumlamerop.com":
                    List<VideoSource> videos = new ArrayList<>();
                    Map voeHeaders = new HashMap<>();
                    voeHeaders.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    voeHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    voeHeaders.put("Accept-Encoding", "gzip");
                    voeHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    String voeHost = getHost(this.url);
                    // The same header map is given to both the callback and the request.
                    HttpRequest voeRequest = new HttpRequest(this.url, new SourceExtractor(this, voeHeaders, voeHost, videos, 2));
                    voeRequest.headers = voeHeaders;
                    voeRequest.retries = 4;
                    voeRequest.send();
                    break;
                case "streamsb.net":
                case "sbbrisk.com":
                case "sblona.com":
                case "lvturbo.com":
                case "watchsb.com":
                    if (url.endsWith(".html") || url.contains("embed-")) {
                        this.url = "https://" + getHost(url) + "/e" + getPath(url).replace(".html", "").replace("embed-", "");
                    }
                    Map sbHeaders = new HashMap<>();
                    sbHeaders.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    sbHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    sbHeaders.put("watchsb", "sbstream");
                    String sbOrigin = "https://" + getHost(this.url);
                    // substring(3) drops the leading /e/, so /e/abc123 yields
                    // ||abc123||||streamsb. A path that is not in that form loses other characters
                    // instead.
                    String data = "||" + getPath(this.url).substring(3) + "||||streamsb";
                    // every byte of the id written as eight binary digits
                    byte[] dataBytes = data.getBytes();
                    StringBuilder bits = new StringBuilder();
                    // Writes each byte most significant bit first; the byte 0x7c becomes 01111100.
                    // A negative non-ASCII byte still yields its own 8 bits, because only bit 7 is
                    // tested after each shift.
                    for (byte value : dataBytes) {
                        int current = value;
                        for (int bit = 0; bit < 8; bit++) {
                            bits.append((current & 0x80) == 0 ? 0 : 1);
                            current <<= 1;
                        }
                    }
                    // Reading the bits in base 2 and printing base 16 gives the bytes as lowercase
                    // hex. The data starts with a byte whose top nibble is 7, so no leading zero
                    // digit is lost.
                    String sbUrl = TextFormatter.concat(sbOrigin, "/375664356a494546326c4b797c7c6e756577776778623171737/", new BigInteger(bits.toString(), 2).toString(16));
                    HttpRequest sbRequest = new HttpRequest(sbUrl, new LinkExtractCallback(this, sbHeaders, new ArrayList<>(), 3));
                    sbRequest.headers = sbHeaders;
                    sbRequest.retries = 4;
                    sbRequest.send();
                    break;
                case "pelis.vip":
                case "dutrag.com":
                    String[] parts = this.url.split("/");
                    String apiUrl = "https://" + finalHost + "/api/source/" + parts[parts.length - 1];
                    // The third constructor argument is the request body, sent here as r=&d=
                    // followed by the host.
                    HttpRequest pelisRequest = new HttpRequest(apiUrl, new SourceResponseHandler(this, finalHost, 1), "r=&d=" + finalHost);
                    pelisRequest.send();
                    break;
                case "filemoon.sx":
                case "streamhub.gg":
                case "upstream.to":
                case "filelions.to":
                case "streamwish.to":
                case "highstream.tv":
                    List<VideoSource> filemoonSources = new ArrayList<>();
                    Map filemoonHeaders = new HashMap<>();
                    filemoonHeaders.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    filemoonHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    filemoonHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    String filemoonHost = getHost(this.url);
                    HttpRequest filemoonRequest = new HttpRequest(this.url, new SourceExtractor(this, filemoonHeaders, filemoonHost, filemoonSources, 1));
                    filemoonRequest.headers = filemoonHeaders;
                    filemoonRequest.retries = 4;
                    filemoonRequest.send();
                    break;
                case "mixdrop.co":
                    List<VideoSource> mixdropSources = new ArrayList<>();
                    Map mixdropHeaders = new HashMap<>();
                    mixdropHeaders.put("Accept", "*/*");
                    mixdropHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    mixdropHeaders.put("User-Agent", userAgent);
                    HttpRequest mixdropRequest = new HttpRequest(this.url, new LinkExtractCallback(this, mixdropSources, mixdropHeaders, 1));
                    mixdropRequest.headers = mixdropHeaders;
                    mixdropRequest.retries = 4;
                    mixdropRequest.send();
                    break;
                case "megaup.net":
                    // Uses the url argument, not this.url, and an empty referer string.
                    Fetcher.fetch(url, "", new LinkExtractCallback(this, new HashMap(), new ArrayList(), 5));
                    break;
                case "vidoza.net":
                    List<VideoSource> vidozaSources = new ArrayList<>();
                    Map vidozaHeaders = new HashMap<>();
                    vidozaHeaders.put("User-Agent", userAgent);
                    vidozaHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    vidozaHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest vidozaRequest = new HttpRequest(this.url, new LinkExtractCallback(this, vidozaSources, vidozaHeaders, 4));
                    vidozaRequest.headers = vidozaHeaders;
                    vidozaRequest.retries = 4;
                    vidozaRequest.send();
                    break;
                case "wolfstream.tv":
                    List<VideoSource> wolfSources = new ArrayList<>();
                    Map wolfHeaders = new HashMap<>();
                    wolfHeaders.put("User-Agent", userAgent);
                    wolfHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    wolfHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    // A path such as /e/xyz gives the file code xyz, which is posted as a form
                    // body to the host's /dl endpoint.
                    String wolfCode = getPath(this.url).replace("/e/", "");
                    String wolfHost = getHost(this.url);
                    String wolfUrl = "https://" + wolfHost + "/dl";
                    HttpRequest wolfRequest = new HttpRequest(wolfUrl, new SourceExtractor(this, wolfHeaders, wolfHost, wolfSources, 0), "op=embed&file_code=" + wolfCode + "&auto=1&referer=");
                    wolfRequest.headers = wolfHeaders;
                    wolfRequest.retries = 4;
                    wolfRequest.send();
                    break;

                case "streamlare.com":
                    List<VideoSource> streamlareSources = new ArrayList<>();
                    Map streamlareHeaders = new HashMap<>();
                    streamlareHeaders.put("User-Agent", userAgent);
                    streamlareHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    streamlareHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest streamlareRequest = new HttpRequest(this.url, new StreamLinkCallback(this, streamlareSources, 1));
                    streamlareRequest.headers = streamlareHeaders;
                    streamlareRequest.send();
                    break;

                case "uqload.com":
                    HttpRequest uqloadRequest = new HttpRequest(this.url, new SourceResponseHandler(this, finalHost, 0));
                    uqloadRequest.send();
                    break;
                case "tapewithadblock.org":
                case "streamtape.com":
                    List<VideoSource> streamtapeSources = new ArrayList<>();
                    Map streamtapeHeaders = new HashMap<>();

                    streamtapeHeaders.put("User-Agent", userAgent);
                    streamtapeHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    streamtapeHeaders.put("Accept-Encoding", "gzip");
                    streamtapeHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest streamtapeRequest = new HttpRequest(this.url, new LinkExtractCallback(this, streamtapeSources, streamtapeHeaders, 0));
                    streamtapeRequest.headers = streamtapeHeaders;
                    streamtapeRequest.retries = 4;
                    streamtapeRequest.send();
                    break;
                case "gamovideo.com":
                    List<VideoSource> gamoSources = new ArrayList<>();
                    Map gamoHeaders = new HashMap<>();
                    gamoHeaders.put("User-Agent", userAgent);
                    gamoHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    gamoHeaders.put("Accept-Encoding", "gzip");
                    gamoHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest gamoRequest = new HttpRequest(this.url, new StreamLinkCallback(this, gamoSources, 0));
                    gamoRequest.headers = gamoHeaders;
                    gamoRequest.retries = 4;
                    gamoRequest.send();
                    break;

                case "doodstream.com":
                case "dood.ws":
                case "dooood.com":
                    List<VideoSource> doodSources = new ArrayList<>();
                    Map doodHeaders = new HashMap<>();
                    String doodHost = getHost(url);
                    doodHeaders.put("Referer", "https://" + doodHost + "/");
                    String doodReferer = this.url.replace("/e/", "/d/");
                    Fetcher.fetch(url, doodReferer, new LinkExtractCallback(this, doodHeaders, doodSources, 2));
                    break;
                default:
                    if (hostFlags.containsKey(finalHost)) {
                        // Stores the path without its leading slash, so /v/xyz becomes v/xyz. An
                        // empty path throws here, because "".substring(1) is out of range.
                        pathParams.put("path", getPath(this.url).substring(1));
                        uri = "app/scraper/" + finalHost;
                        HttpRequest scraperRequest = new HttpRequest(uri, new ScraperCallback(this, 8));
                        scraperRequest.send();
                    } else {
                        List<VideoSource> videoLinks = new ArrayList<>();
                        Map<String, String> headers = new HashMap<>();
                        // Fallback: the URL itself becomes the single link, with an empty quality
                        // label and no headers. It is delivered synchronously, before the
                        // constructor returns.
                        videoLinks.add(new VideoSource(this, this.url, ""));
                        callback.onLinks(videoLinks, headers);
                    }
                    break;

            }
        }

        // Any exception from this call is swallowed, so the constructor always completes.
        try {
            p1_2.p(App.instance.currentActivity);
        } catch (Exception ignored) {
        }
    }

    /**
     * On a malformed URL the stack trace is printed and an empty string is returned, so callers
     * never get null from this path.
     */
    public static String getPath(String url) {
        try {
            java.net.URL nurl = new java.net.URL(url);
            return nurl.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHost(String url) {
        try {
            java.net.URL nurl = new java.net.URL(url);
            return nurl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any non-200 status is posted to report/link with the URL-encoded link and the code, for
     * example error=404, and no response handler is attached. Returns whether a report was sent.
     */
    public final boolean reportError(int statusCode) {
        if (statusCode != 200) {
            String body = "url=" + Uri.encode(url) + "&error=" + statusCode;

            HttpRequest httpRequest = new HttpRequest("report/link", null, body);
            httpRequest.send();
            return true;
        }
        return false;
    }

    /**
     * Walks a master playlist line by line. A tag line carrying RESOLUTION= sets the label for the
     * URI lines that follow, and that label persists until the next such tag.
     */
    public final void parseHlsPlaylist(String url, String playlist, List<VideoSource> videoLinks) {

        String[] lines = playlist.split("\n");

        String resolution = "";

        for (String line : lines) {
            if (line.startsWith("#")) {
                Pattern pat = Pattern.compile("RESOLUTION=([^,]+)");
                Matcher matcher = pat.matcher(line);
                if (matcher.find()) {
                    resolution = matcher.group(1);
                }
            } else if (line.startsWith("http")) {
                // Absolute entries are added as they are.
                videoLinks.add(new VideoSource(this, line, resolution));
            } else if (!line.isEmpty()) {
                String base = "";

                // relative entry: resolve against the playlist's directory, or its host for a path from the root
                try {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    int lastSlash = path.lastIndexOf("/");
                    if (lastSlash >= 0) {
                        path = line.startsWith("/") ? "" : path.substring(0, lastSlash + 1);
                    }
                    base = uri.getScheme() + "://" + uri.getEncodedAuthority() + path;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoLinks.add(new VideoSource(this, base + line, resolution));
            }
        }
    }

    public final void loadFromJson(JSONObject json) {
        try {
            StringBuilder data = new StringBuilder();

            String site = json.optString("site", this.url);

            for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                String tag = "$" + entry.getKey();
                site = site.replace(tag, entry.getValue());
            }

            JSONObject postData = json.optJSONObject("body");

            if (postData != null) {
                JSONArray keys = postData.names();
                int keyCount = 0;
                if (keys != null) {
                    keyCount = keys.length();
                }

                // For example {"id":"$path","t":"1"} gives id=v/xyz&t=1, in the order names()
                // returns. Values are joined without URL encoding.
                for (int y = 0; y < keyCount; y++) {
                    String key = keys.getString(y);
                    String val = postData.getString(key);
                    for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                        String tag = "$" + entry.getKey();
                        val = val.replace(tag, entry.getValue());
                    }
                    if (data.length() != 0) data.append('&');
                    data.append(key);
                    data.append('=');
                    data.append(val);
                }
            }

            Map<String, String> headers = new HashMap<>();

            JSONObject srcHeaders = json.optJSONObject("headers");

            if (srcHeaders != null) {
                JSONArray headerKeys = srcHeaders.names();
                int keyCount = 0;
                if (headerKeys != null) {
                    keyCount = headerKeys.length();
                }

                for (int y = 0; y < keyCount; y++) {
                    String key = headerKeys.getString(y);
                    String val = srcHeaders.getString(key);
                    for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                        String tag = "$" + entry.getKey();
                        val = val.replace(tag, entry.getValue());
                    }
                    headers.put(key, val);
                }
            }

            // The JSON description travels with the handler, mode 27, so the response can be
            // interpreted with it.
            HttpRequest httpRequest = new HttpRequest(site, new ResultHandler(this, 27, json), data.toString());
            httpRequest.headers = headers;
            // Absent or non-boolean header values mean false.
            httpRequest.includeHeader = json.optBoolean("header", false);
            httpRequest.send();
        } catch (JSONException e) {
            // A malformed body or headers entry escapes to the caller as the original
            // JSONException.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
