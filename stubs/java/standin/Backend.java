// Stand-in for the app's backend and the outside hosts it names (image CDN, video-host pages, media): one HTTPS/HTTP server answering from stubs/catalogue.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()} (tests, the start command) or {@code main}. HTTPS on 127.0.0.1:443
 * with target/standin.p12, plain HTTP on 127.0.0.1:80; stubs/hosts points every host the app names
 * here. Licence answers always refuse. Reports (report/stream, report/link) are kept in
 * {@link #reports}.
 */
public final class Backend {
    /** Kept in the system properties, so that every test sandbox's copy of this class sees the one server's list. */
    @SuppressWarnings("unchecked")
    public static final List<String> reports = (List<String>) System.getProperties()
            .computeIfAbsent("standin.reports", k -> Collections.synchronizedList(new ArrayList<String>()));
    private static Backend running;
    private final JSONObject cat;
    private final List<HttpServer> servers = new ArrayList<>();

    private Backend(JSONObject catalogue) {
        cat = catalogue;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; a port another process already serves is left to it. */
    public static synchronized Backend start() throws Exception {
        if (running != null) return running;
        String base = System.getProperty("standin.dir", ".");
        Backend b = new Backend(new JSONObject(new String(Files.readAllBytes(Paths.get(base, "stubs/catalogue.json")), StandardCharsets.UTF_8)));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(base, "target/standin.p12").toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        for (int port : new int[]{443, 80}) {
            try {
                HttpServer s = port == 443 ? HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0)
                        : HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                if (s instanceof HttpsServer) ((HttpsServer) s).setHttpsConfigurator(new HttpsConfigurator(ssl));
                s.createContext("/", b::handle);
                s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
                s.start();
                b.servers.add(s);
            } catch (BindException busy) {
                System.err.println("stand-in backend: port " + port + " already served");
            }
        }
        return running = b;
    }

    public static synchronized void stop() {
        if (running != null) for (HttpServer s : running.servers) s.stop(0);
        running = null;
    }

    private void handle(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] a = answer(host, path, q, body);
            byte[] bytes = a[2] instanceof byte[] ? (byte[]) a[2] : String.valueOf(a[2]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (String) a[1]);
            // HttpExchange reads -1 as no body and 0 as a chunked body of any length, so an empty
            // answer must send -1.
            ex.sendResponseHeaders((Integer) a[0], bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static Object[] ok(String type, Object content) {
        return new Object[]{200, type, content};
    }

    private static final Object[] NOT_FOUND = {404, "text/plain", "not found"};

    /** Status, content type and body for one request. */
    Object[] answer(String host, String path, Map<String, String> q, String body) throws Exception {
        // Every picture is the same 60x90 PNG whatever size its path asks for, while TMDB's w92 or
        // w780 paths give images of that width; the query joins the name, so it changes the colour
        // too.
        if (path.endsWith(".png") || path.startsWith("t/p/") || path.startsWith("s2/favicons")) {
            return ok("image/png", png(path + q));
        }
        if (path.endsWith(".m3u8")) return ok("application/x-mpegURL", hls(path));
        if (path.endsWith(".ts")) {
            // Eight packets of 188 bytes with only their first four bytes set and the rest zero,
            // so players get a segment without the picture or sound a real stream has.
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1f;
                ts[i + 2] = (byte) 0xff;
                ts[i + 3] = 0x10;
            }
            return ok("video/mp2t", ts);
        }
        if (path.endsWith(".mp4")) return ok("video/mp4", mp4());
        if (path.endsWith(".m3u")) return ok("audio/x-mpegurl", m3u());
        if (path.endsWith(".apk")) return ok("application/vnd.android.package-archive", apk(path));
        if (host.endsWith("mediahub.example")) return api(path, q, body);
        if (path.startsWith("e/")) return ok("text/html", page(host, path.substring(2)));
        return NOT_FOUND;
    }

    private Object[] api(String path, Map<String, String> q, String body) throws Exception {
        String[] p = path.split("/");
        String json = "application/json";
        // Routes on the first two path parts: movies/cast/12 matches movies/cast with p[2] as 12,
        // while movies/12 reaches default and detail.
        switch (p[0] + (p.length > 1 ? "/" + p[1] : "")) {
            case "app/s1":
                return ok(json, config());
            case "app/s2":
                return ok(json, config().put("pro", false).put("auth", "guest-" + q.getOrDefault("device", "")));
            case "app/scraper": {
                JSONArray r = cat.getJSONObject("recipes").optJSONArray(p[2]);
                return r == null ? NOT_FOUND : ok(json, r);
            }
            case "app/pro":
                return ok(json, new JSONObject().put("ok", false));
            case "activation/check":
            case "activation/activate":
                return ok(json, new JSONObject().put("ok", false).put("time", 0));
            case "report/stream":
            case "report/link":
                reports.add(path + " " + body);
                return ok(json, new JSONObject().put("ok", true));
            case "tv/streams":
                return ok(json, streams());
            case "tv/full_epg": {
                JSONObject r = new JSONObject();
                for (JSONObject c : list("channels")) r.put(c.getString("id"), new JSONArray().put(now(c, 0)).put(now(c, 1)));
                return ok(json, r);
            }
            case "tv/epg":
            case "tv/stream_info": {
                JSONObject c = find("channels", p.length > 2 ? p[2] : "", q.get("c"));
                if (c == null) return NOT_FOUND;
                if (p[1].equals("epg")) return ok(json, c.getJSONArray("epg"));
                return ok(json, new JSONArray().put(now(c, 0)).put(c.optString("info")).put(now(c, 1)));
            }
            case "moviesv2":
                return ok(json, catalogue("movies"));
            case "tvshows":
                return ok(json, catalogue("shows"));
            case "movies/cast": {
                JSONObject m = find("movies", p[2], null);
                if (m == null) return NOT_FOUND;
                JSONArray cast = new JSONArray();
                for (int i = 0; i < m.getJSONArray("cast").length(); i++) {
                    JSONArray who = m.getJSONArray("cast").getJSONArray(i);
                    cast.put(new JSONObject().put("name", who.get(0)).put("character", who.get(1)).put("profile_path", "/c" + m.get("id") + "_" + i + ".png"));
                }
                return ok(json, new JSONObject().put("cast", cast));
            }
            case "tvshows/links": {
                JSONObject s = find("shows", p[2], null);
                int season = Integer.parseInt(p[3]), episode = Integer.parseInt(p[4]);
                if (s == null || season > s.getJSONArray("seasons").length()
                        || episode > s.getJSONArray("seasons").getJSONArray(season - 1).length()) return NOT_FOUND;
                JSONArray r = new JSONArray();
                for (JSONArray l : links(s, s.get("id") + "x" + season + "x" + episode)) r.put(new JSONArray().put(l.get(0)).put(l.get(2)).put("").put(l.get(1)));
                return ok(json, r);
            }
            default:
                Object detail = p.length == 2 && (p[0].equals("movies") || p[0].equals("tvshows")) ? detail(p[0], p[1]) : null;
                if (detail instanceof JSONObject) return ok(json, detail);
                return NOT_FOUND;
        }
    }

    private JSONObject config() throws Exception {
        JSONObject c = new JSONObject(cat.getJSONObject("config").toString());
        JSONArray vod = new JSONArray();
        for (java.util.Iterator<String> hosts = cat.getJSONObject("recipes").keys(); hosts.hasNext(); ) {
            vod.put(new JSONArray().put(hosts.next()).put(true).put(1).put(true));
        }
        return c.put("vod_servers", vod);
    }

    private List<JSONObject> list(String key) throws Exception {
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < cat.getJSONArray(key).length(); i++) r.add(cat.getJSONArray(key).getJSONObject(i));
        return r;
    }

    /** By id, name, or (a channel) the id of one of its servers, which the app sends as the stream's id. */
    private JSONObject find(String key, String id, String name) throws Exception {
        for (JSONObject o : list(key)) {
            if (o.getString("id").equals(id) || o.getString("name").equals(name)) return o;
            JSONArray src = o.optJSONArray("src");
            for (int i = 0; src != null && i < src.length(); i++) if (String.valueOf(src.getJSONObject(i).get("id")).equals(id)) return o;
        }
        return null;
    }

    private static String now(JSONObject channel, int offset) throws Exception {
        JSONArray epg = channel.getJSONArray("epg");
        return epg.length() > offset ? epg.getJSONArray(offset).getString(1) : "";
    }

    private static String img(String size, String name) {
        return size + "/" + name + ".png";
    }

    private JSONObject streams() throws Exception {
        JSONArray streams = new JSONArray();
        for (JSONObject c : list("channels")) {
            streams.put(new JSONObject().put("id", c.get("id")).put("name", c.get("name"))
                    .put("img", "https://image.tmdb.org/t/p/" + img("w92", "ch" + c.get("id")))
                    .put("show", now(c, 0)).put("next", now(c, 1)).put("category", c.get("category"))
                    .put("popular", c.optBoolean("popular")).put("premium", c.optBoolean("premium")).put("src", c.getJSONArray("src")));
        }
        return new JSONObject().put("streams", streams).put("categories", cat.getJSONArray("tabs"));
    }

    /** moviesv2 and tvshows: [[rows], [[genre id, name]...]]. */
    private JSONArray catalogue(String key) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject o : list(key)) {
            String id = o.getString("id");
            if (key.equals("movies")) {
                rows.put(new JSONArray().put(o.getInt("id")).put(o.get("name")).put(img("w300", "m" + id)).put(img("w780", "mb" + id))
                        .put(o.get("summary")).put(o.get("year")).put(o.getInt("id")).put(o.getJSONArray("genres")).put(img("w500", "mp" + id)).put(o.optBoolean("watched")));
            } else {
                int episodes = 0;
                for (int i = 0; i < o.getJSONArray("seasons").length(); i++) episodes += o.getJSONArray("seasons").getJSONArray(i).length();
                rows.put(new JSONArray().put(o.getInt("id")).put(o.get("name")).put(o.get("summary")).put(img("w300", "s" + id)).put(img("w780", "sb" + id))
                        .put(o.getJSONArray("seasons").length()).put(episodes).put(o.getJSONArray("genres")).put(o.optBoolean("watched")).put(o.get("summary")));
            }
        }
        return new JSONArray().put(rows).put(cat.getJSONArray("genres"));
    }

    private JSONObject detail(String kind, String id) throws Exception {
        JSONObject o = find(kind.equals("movies") ? "movies" : "shows", id, null);
        if (o == null) return null;
        if (kind.equals("movies")) {
            JSONArray urls = new JSONArray();
            for (JSONArray l : links(o, "m" + id)) urls.put(l);
            return new JSONObject().put("info", new JSONArray().put(img("w500", "mb" + id)).put(o.get("summary")).put(o.getInt("runtime"))).put("urls", urls);
        }
        JSONObject seasons = new JSONObject();
        JSONArray all = o.getJSONArray("seasons");
        for (int s = 0; s < all.length(); s++) {
            JSONArray eps = new JSONArray();
            for (int e = 0; e < all.getJSONArray(s).length(); e++) {
                // Ids are built as show*1000 + season*100 + episode, so show 7, season 2, episode
                // 3 gives 7203.
                int epId = Integer.parseInt(id) * 1000 + (s + 1) * 100 + e + 1;
                eps.put(new JSONArray().put(epId).put(e + 1).put(all.getJSONArray(s).getString(e)).put(o.get("summary")).put(img("w300", "e" + epId)));
            }
            seasons.put(String.valueOf(s + 1), eps);
        }
        return seasons;
    }

    /** [page url, label, server] per host of the item; the page code names the item. */
    private static List<JSONArray> links(JSONObject item, String code) throws Exception {
        List<JSONArray> r = new ArrayList<>();
        JSONArray hosts = item.getJSONArray("links");
        for (int i = 0; i < hosts.length(); i++) {
            String host = hosts.getJSONArray(i).getString(0);
            // The server name is the host's first label: a host media.example.net gives media.
            r.add(new JSONArray().put("https://" + host + "/e/" + code).put(hosts.getJSONArray(i).getString(1)).put(host.split("\\.")[0]));
        }
        return r;
    }

    /** A video host's player page, in the form its host uses; every source points back here. */
    private static String page(String host, String code) {
        switch (host) {
            case "vidoza.net":
                return "<html><body><video id=\"player\"></video><script>var sources = [{ src: \"https://vidoza.net/media/" + code
                        + ".mp4\", type: \"video/mp4\", label:\"SD\", res:\"720\"}];</script></body></html>";
            case "filemoon.sx":
                return "<html><body><script type=\"text/javascript\">" + pack("jwplayer(\"vplayer\").setup({sources:[{file:\"https://filemoon.sx/hls/"
                        + code + "/master.m3u8\"}],autostart:true});") + "</script></body></html>";
            default:
                return "<html><body><script>player.setup({ file: \"https://" + host + "/hls/" + code + "/index.m3u8\" });</script></body></html>";
        }
    }

    /** P.A.C.K.E.R. form: each word becomes its base-36 index into the dictionary. */
    static String pack(String script) {
        Map<String, Integer> words = new LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b\\w+\\b").matcher(script);
        StringBuffer payload = new StringBuffer();
        while (m.find()) {
            // Numbers words by first appearance, always in base 36: jwplayer("vplayer").setup
            // becomes 0("1").2 with the dictionary jwplayer|vplayer|setup; the common packer sorts
            // words by frequency instead.
            words.putIfAbsent(m.group(), words.size());
            m.appendReplacement(payload, Integer.toString(words.get(m.group()), 36));
        }
        m.appendTail(payload);
        return "eval(function(p,a,c,k,e,d){e=function(c){return c.toString(36)};if(!''.replace(/^/,String)){while(c--){d[c.toString(a)]=k[c]||c.toString(a)}k=[function(e){return d[e]}];e=function(){return'\\\\w+'};c=1};while(c--){if(k[c]){p=p.replace(new RegExp('\\\\b'+e(c)+'\\\\b','g'),k[c])}}return p}('"
                + payload.toString().replace("\\", "\\\\").replace("'", "\\'") + "',36," + words.size() + ",'" + String.join("|", words.keySet()) + "'.split('|'),0,{}))";
    }

    /** A master playlist with two variants, or a media playlist of three segments (live under stream/). */
    private static String hls(String path) {
        if (path.endsWith("master.m3u8")) {
            return "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n360/index.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\n720/index.m3u8\n";
        }
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) s.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
        // Under stream/ and videos/ the list has no ENDLIST tag, so players take it as live and
        // reload it, yet it stays at seg0 to seg2 where a live list would move on.
        return path.startsWith("stream/") || path.startsWith("videos/") ? s.toString() : s + "#EXT-X-ENDLIST\n";
    }

    /** The channels as an M3U playlist. */
    private String m3u() throws Exception {
        StringBuilder s = new StringBuilder("#EXTM3U\n");
        for (JSONObject c : list("channels")) {
            String group = "";
            for (int i = 0; i < cat.getJSONArray("tabs").length(); i++) {
                if (cat.getJSONArray("tabs").getJSONArray(i).get(0).equals(c.get("category"))) group = cat.getJSONArray("tabs").getJSONArray(i).getString(1);
            }
            s.append("#EXTINF:-1 tvg-id=\"").append(c.get("id")).append("\" tvg-name=\"").append(c.get("name")).append("\" tvg-logo=\"https://image.tmdb.org/t/p/w92/ch")
                    .append(c.get("id")).append(".png\" group-title=\"").append(group).append("\",").append(c.get("name"))
                    .append("\n#EXTVLCOPT:http-user-agent=PLPro\nhttps://v3.mediahub.example/stream/").append(c.get("id")).append("/index.m3u8\n");
        }
        return s.toString();
    }

    /** An MP4 header (ftyp) and an empty media box. */
    private static byte[] mp4() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // No moov box follows, so players cannot play the file as they would a real MP4, which
        // needs one to describe its tracks.
        box(b, "ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1), 8);
        box(b, "mdat", new byte[64], 8);
        return b.toByteArray();
    }

    /** An APK's outer form, a zip, with a manifest naming the path: not an app, but each release's bytes differ. */
    private static byte[] apk(String path) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(b)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + path + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    /** A 60x90 PNG of one colour taken from the name, so different pictures tell apart. */
    static byte[] png(String name) {
        // The mask keeps each channel at most 127 and the OR lifts it to at least 48, so every
        // channel lies between 48 and 127.
        int w = 60, h = 90, rgb = name.hashCode() & 0x7f7f7f | 0x303030;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            // Each PNG row starts with filter type 0, no filtering: 1 + 60*3 = 181 bytes a row,
            // 16290 in all.
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        // Width and height fill only the last byte of each 4-byte field, then bit depth 8 and
        // colour type 2, RGB, matching the three bytes a pixel written above.
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** Length, type and data; an MP4 box counts its 8 header bytes in the length, a PNG chunk not. */
    private static void box(ByteArrayOutputStream out, String type, byte[] data, int header) {
        int len = data.length + header;
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len}, 0, 4);
        out.write(type.getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        out.write(data, 0, data.length);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        box(out, type, data, 0);
        // The CRC covers type and data but not the length, as PNG requires.
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    private static Map<String, String> form(String query) throws Exception {
        Map<String, String> r = new LinkedHashMap<>();
        if (query == null) return r;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without = or with an empty name are dropped, and a repeated name keeps its
            // last value.
            if (eq > 0) r.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return r;
    }
}
