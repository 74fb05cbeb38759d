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

import a0.ScraperCallback;
import k4.LinkCallback;
import kc.HttpRequest;
import s6.Fetcher;

public final class LinkResolver {
    public static ArrayList resolvers = new ArrayList();

    public static HashMap hostFlags;
    public static String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36";
    public String url;
    public Map<String, List<String>> headers;
    public final LinkCallback callback;
    public JSONArray sources;
    public SourceSettings matchedResolver;
    public int count = 0;
    public final HashMap<String, String> pathParams = new HashMap<>();

    public LinkResolver(String url, LinkCallback callback) {

        if (hostFlags == null) {
            hostFlags = new HashMap<>();
        }
        this.url = url;

        this.callback = callback;

        String uri;
        headers = new HashMap<>();

        String host = getHost2(this.url);
        if (host != null) {
            String finalHost;
            if (host.startsWith("www.")) {
                finalHost = host.substring(4);
            } else {
                finalHost = host;
            }
            if (hostFlags.containsKey(finalHost)) {
                boolean jsonSource = Boolean.TRUE.equals(hostFlags.get(finalHost));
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
                    Map hrdhrr = new HashMap<>();
                    hrdhrr.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    hrdhrr.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    hrdhrr.put("Accept-Encoding", "gzip");
                    hrdhrr.put("Accept-Language", "es-419,es;q=0.9");
                    String hs = getHost2(this.url);
                    HttpRequest httpRequest28 = new HttpRequest(this.url, new SourceExtractor(this, hrdhrr, hs, videos, 2));
                    httpRequest28.headers = hrdhrr;
                    httpRequest28.retries = 4;
                    httpRequest28.send();
                    break;
                case "streamsb.net":
                case "sbbrisk.com":
                case "sblona.com":
                case "lvturbo.com":
                case "watchsb.com":
                    if (url.endsWith(".html") || url.contains("embed-")) {
                        this.url = "https://" + getHost2(url) + "/e" + getPath2(url).replace(".html", "").replace("embed-", "");
                    }
                    Map urwjs = new HashMap<>();
                    urwjs.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    urwjs.put("Accept-Language", "es-419,es;q=0.9");
                    urwjs.put("watchsb", "sbstream");
                    String pr = "https://" + getHost2(this.url);
                    String data = "||" + getPath2(this.url).substring(3) + "||||streamsb";
                    // every byte of the id written as eight binary digits
                    byte[] dataBytes = data.getBytes();
                    StringBuilder bits = new StringBuilder();
                    for (byte value : dataBytes) {
                        int current = value;
                        for (int bit = 0; bit < 8; bit++) {
                            bits.append((current & 0x80) == 0 ? 0 : 1);
                            current <<= 1;
                        }
                    }
                    String gsbu = TextFormatter.concat(pr, "/375664356a494546326c4b797c7c6e756577776778623171737/", new BigInteger(bits.toString(), 2).toString(16));
                    HttpRequest httpRequest32 = new HttpRequest(gsbu, new LinkExtractCallback(this, urwjs, new ArrayList<>(), 3));
                    httpRequest32.headers = urwjs;
                    httpRequest32.retries = 4;
                    httpRequest32.send();
                    break;
                case "pelis.vip":
                case "dutrag.com":
                    String[] parts = this.url.split("/");
                    String apiUrl = "https://" + finalHost + "/api/source/" + parts[parts.length - 1];
                    HttpRequest httpRequest33 = new HttpRequest(apiUrl, new SourceResponseHandler(this, finalHost, 1), "r=&d=" + finalHost);
                    httpRequest33.send();
                    break;
                case "filemoon.sx":
                case "streamhub.gg":
                case "upstream.to":
                case "filelions.to":
                case "streamwish.to":
                case "highstream.tv":
                    List<VideoSource> file = new ArrayList<>();
                    Map filjs = new HashMap<>();
                    filjs.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    filjs.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    filjs.put("Accept-Language", "es-419,es;q=0.9");
                    String gethos = getHost2(this.url);
                    HttpRequest httpRequest29 = new HttpRequest(this.url, new SourceExtractor(this, filjs, gethos, file, 1));
                    httpRequest29.headers = filjs;
                    httpRequest29.retries = 4;
                    httpRequest29.send();
                    break;
                case "mixdrop.co":
                    List<VideoSource> mixvid = new ArrayList<>();
                    Map mxdhead = new HashMap<>();
                    mxdhead.put("Accept", "*/*");
                    mxdhead.put("Accept-Language", "es-419,es;q=0.9");
                    mxdhead.put("User-Agent", userAgent);
                    HttpRequest httpRequest = new HttpRequest(this.url, new LinkExtractCallback(this, mixvid, mxdhead, 1));
                    httpRequest.headers = mxdhead;
                    httpRequest.retries = 4;
                    httpRequest.send();
                    break;
                case "megaup.net":
                    Fetcher.fetch(url, "", new LinkExtractCallback(this, new HashMap(), new ArrayList(), 5));
                    break;
                case "vidoza.net":
                    List<VideoSource> urls = new ArrayList<>();
                    Map httpHeaders = new HashMap<>();
                    httpHeaders.put("User-Agent", userAgent);
                    httpHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    httpHeaders.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest httpRequest2 = new HttpRequest(this.url, new LinkExtractCallback(this, urls, httpHeaders, 4));
                    httpRequest2.headers = httpHeaders;
                    httpRequest2.retries = 4;
                    httpRequest2.send();
                    break;
                case "wolfstream.tv":
                    List<VideoSource> klist = new ArrayList<>();
                    Map khead = new HashMap<>();
                    khead.put("User-Agent", userAgent);
                    khead.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    khead.put("Accept-Language", "es-419,es;q=0.9");
                    String wcode = getPath2(this.url).replace("/e/", "");
                    String wolfurl = getHost2(this.url);
                    String wolfomo = "https://" + wolfurl + "/dl";
                    HttpRequest httpRequest30 = new HttpRequest(wolfomo, new SourceExtractor(this, khead, wolfurl, klist, 0), "op=embed&file_code=" + wcode + "&auto=1&referer=");
                    httpRequest30.headers = khead;
                    httpRequest30.retries = 4;
                    httpRequest30.send();
                    break;

                case "streamlare.com":
                    List<VideoSource> plist = new ArrayList<>();
                    Map phead = new HashMap<>();
                    phead.put("User-Agent", userAgent);
                    phead.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    phead.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest httpRequest11 = new HttpRequest(this.url, new StreamLinkCallback(this, plist, 1));
                    httpRequest11.headers = phead;
                    httpRequest11.send();
                    break;

                case "uqload.com":
                    HttpRequest httpRequest22 = new HttpRequest(this.url, new SourceResponseHandler(this, finalHost, 0));
                    httpRequest22.send();
                    break;
                case "tapewithadblock.org":
                case "streamtape.com":
                    List<VideoSource> pwslist = new ArrayList<>();
                    Map pwsead = new HashMap<>();

                    pwsead.put("User-Agent", userAgent);
                    pwsead.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    pwsead.put("Accept-Encoding", "gzip");
                    pwsead.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest httpRequest21 = new HttpRequest(this.url, new LinkExtractCallback(this, pwslist, pwsead, 0));
                    httpRequest21.headers = pwsead;
                    httpRequest21.retries = 4;
                    httpRequest21.send();
                    break;
                case "gamovideo.com":
                    List<VideoSource> mapaddr = new ArrayList<>();
                    Map addrhead = new HashMap<>();
                    addrhead.put("User-Agent", userAgent);
                    addrhead.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
                    addrhead.put("Accept-Encoding", "gzip");
                    addrhead.put("Accept-Language", "es-419,es;q=0.9");
                    HttpRequest httpRequest9 = new HttpRequest(this.url, new StreamLinkCallback(this, mapaddr, 0));
                    httpRequest9.headers = addrhead;
                    httpRequest9.retries = 4;
                    httpRequest9.send();
                    break;

                case "doodstream.com":
                case "dood.ws":
                case "dooood.com":
                    List<VideoSource> dodvid = new ArrayList<>();
                    Map doodHead = new HashMap<>();
                    String doodhos = getHost2(url);
                    doodHead.put("Referer", "https://" + doodhos + "/");
                    String dodo = this.url.replace("/e/", "/d/");
                    Fetcher.fetch(url, dodo, new LinkExtractCallback(this, doodHead, dodvid, 2));
                    break;
                default:
                    if (hostFlags.containsKey(finalHost)) {
                        pathParams.put("path", getPath2(this.url).substring(1));
                        uri = "app/scraper/" + finalHost;
                        HttpRequest scraperRequest = new HttpRequest(uri, new ScraperCallback(this, 8));
                        scraperRequest.send();
                    } else {
                        List<VideoSource> videoLinks = new ArrayList<>();
                        Map<String, String> headers = new HashMap<>();
                        videoLinks.add(new VideoSource(this, this.url, ""));
                        callback.onLinks(videoLinks, headers);
                    }
                    break;

            }
        }

        try {
            p1_2.p(App.instance.currentActivity);
        } catch (Exception ignored) {
        }
    }

    public static String getPath2(String url) {
        try {
            java.net.URL nurl = new java.net.URL(url);
            String path = nurl.getPath();
            return path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHost2(String url) {
        try {
            java.net.URL nurl = new java.net.URL(url);
            String host = nurl.getHost();
            return host;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public final boolean reportError(int statusCode) {
        if (statusCode != 200) {
            String body = "url=" + Uri.encode(url) + "&error=" + statusCode;

            HttpRequest httpRequest = new HttpRequest("report/link", null, body);
            httpRequest.send();
            return true;
        }
        return false;
    }

    public final void parseHlsPlaylist(String url, String playlist, List<VideoSource> videoLinks) {

        String[] spl = playlist.split("\n");

        String res = "";

        for (String sp : spl) {
            if (sp.startsWith("#")) {
                Pattern pat = Pattern.compile("RESOLUTION=([^,]+)");
                Matcher matcher = pat.matcher(sp);
                if (matcher.find()) {
                    res = matcher.group(1);
                }
            } else if (sp.startsWith("http")) {
                videoLinks.add(new VideoSource(this, sp, res));
            } else if (!sp.isEmpty()) {
                String pu = "";

                // relative entry: resolve against the playlist's directory, or its host for a path from the root
                try {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    int li = path.lastIndexOf("/");
                    if (li >= 0) {
                        path = sp.startsWith("/") ? "" : path.substring(0, li + 1);
                    }
                    pu = uri.getScheme() + "://" + uri.getEncodedAuthority() + path;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoLinks.add(new VideoSource(this, pu + sp, res));
            }
        }
    }

    public final void loadFromJson(JSONObject json) {
        try {
            StringBuilder data = new StringBuilder();

            String wurl = json.optString("site", this.url);

            for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                String tag = "$" + entry.getKey();
                wurl = wurl.replace(tag, entry.getValue());
            }

            JSONObject postData = json.optJSONObject("body");

            if (postData != null) {
                JSONArray keys = postData.names();
                int keLen = 0;
                if (keys != null) {
                    keLen = keys.length();
                }

                for (int y = 0; y < keLen; y++) {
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
                JSONArray hkeys = srcHeaders.names();
                int keLen = 0;
                if (hkeys != null) {
                    keLen = hkeys.length();
                }

                for (int y = 0; y < keLen; y++) {
                    String key = hkeys.getString(y);
                    String val = srcHeaders.getString(key);
                    for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                        String tag = "$" + entry.getKey();
                        val = val.replace(tag, entry.getValue());
                    }
                    headers.put(key, val);
                }
            }

            HttpRequest httpRequest = new HttpRequest(wurl, new ResultHandler(this, 27, json), data.toString());
            httpRequest.headers = headers;
            httpRequest.includeHeader = json.optBoolean("header", false);
            httpRequest.send();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
