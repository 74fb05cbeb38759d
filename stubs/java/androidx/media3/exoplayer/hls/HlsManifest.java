// Stand-in for media3's HlsManifest with a plain M3U8 parser: variants, audio renditions, segments.
package androidx.media3.exoplayer.hls;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

/**
 * Variants, renditions and segments all land in one object here, while media3 parses a playlist as
 * either multivariant or media and its HlsManifest only holds the parsed playlists.
 */
public final class HlsManifest {
    /** One #EXT-X-STREAM-INF entry: URL (relative as written), resolution (0 when absent). */
    public static final class Variant {
        public final String url;
        public final int width;
        public final int height;

        Variant(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    /** One #EXT-X-MEDIA audio rendition: NAME, LANGUAGE, DEFAULT=YES. */
    public static final class Audio {
        public final String name;
        public final String language;
        public final boolean isDefault;

        Audio(String name, String language, boolean isDefault) {
            this.name = name;
            this.language = language;
            this.isDefault = isDefault;
        }
    }

    public final List<Variant> variants = new ArrayList<>();
    public final List<Audio> audios = new ArrayList<>();
    public HlsMediaPlaylist mediaPlaylist = new HlsMediaPlaylist();

    /** Parses an M3U8 text; throws IllegalArgumentException when it is no playlist. */
    public static HlsManifest parse(String text) {
        String[] lines = text.replace("\r", "").split("\n");
        int i = 0;
        while (i < lines.length && lines[i].trim().isEmpty()) i++;
        if (i == lines.length || !lines[i].trim().replace("\uFEFF", "").startsWith("#EXTM3U")) {
            // media3's parser throws a ParserException for a missing header, not an
            // IllegalArgumentException.
            throw new IllegalArgumentException("Input does not start with the #EXTM3U header");
        }
        HlsManifest m = new HlsManifest();
        String pendingTag = null;
        for (i++; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXT-X-STREAM-INF:") || line.startsWith("#EXTINF:")) {
                pendingTag = line;
            } else if (line.startsWith("#EXT-X-MEDIA:") && "AUDIO".equals(attr(line, "TYPE"))) {
                m.audios.add(new Audio(attr(line, "NAME"), attr(line, "LANGUAGE"), "YES".equals(attr(line, "DEFAULT"))));
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                m.mediaPlaylist.hasEndTag = true;
            } else if (!line.startsWith("#") && pendingTag != null) {
                if (pendingTag.startsWith("#EXTINF:")) {
                    String d = pendingTag.substring(8).split(",", 2)[0].trim();
                    m.mediaPlaylist.segments.add(new HlsMediaPlaylist.Segment(line, (long) (Double.parseDouble(d) * 1_000_000)));
                } else {
                    String res = attr(pendingTag, "RESOLUTION");
                    String[] wh = res == null ? new String[0] : res.split("x");
                    m.variants.add(wh.length == 2
                            ? new Variant(line, Integer.parseInt(wh[0]), Integer.parseInt(wh[1])) : new Variant(line, 0, 0));
                }
                pendingTag = null;
            }
        }
        return m;
    }

    private static String attr(String line, String name) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"([^\"]*)\"|[^,]*)").matcher(line);
        return !matcher.find() ? null : matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }
}
