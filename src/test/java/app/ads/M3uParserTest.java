/*
 * Checks M3uParser.attribute on single EXTINF lines: quoted attributes picked by key constant, and
 * the display name after the last comma.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class M3uParserTest {

    @Test
    public void readsTheExtinfAttributesAndTheNameAfterTheLastComma() {
        String line = "#EXTINF:-1 tvg-id=\"7\" tvg-name=\"Uno HD\" tvg-logo=\"http://x/l.png\" group-title=\"Noticias\",Canal Uno";
        assertEquals("7", M3uParser.attribute(line, M3uParser.NUMBER));
        assertEquals("Uno HD", M3uParser.attribute(line, M3uParser.ALT_NAME));
        assertEquals("http://x/l.png", M3uParser.attribute(line, M3uParser.LOGO));
        assertEquals("Noticias", M3uParser.attribute(line, M3uParser.GROUP));
        // The name is everything after the last comma, past all quoted attributes.
        assertEquals("Canal Uno", M3uParser.attribute(line, M3uParser.NAME));
        // A missing group-title gives an empty string, not null.
        assertEquals("", M3uParser.attribute("#EXTINF:-1,Sin grupo", M3uParser.GROUP));
    }
}
