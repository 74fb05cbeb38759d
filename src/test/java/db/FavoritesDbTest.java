/*
 * Checks the FavoritesDb singleton directly against its SQLite tables. Each test starts from empty
 * listas, favoritos and seek tables, writes rows through the helper's methods or raw SQL on its
 * open database, and reads them back. Favourites belong to a list id, and 0 selects the main list.
 * setDefaultList moves the lista_primaria flag between lists, and the seek table keeps one row per
 * url key.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.Bookmark;

@RunWith(RobolectricTestRunner.class)
public class FavoritesDbTest {
    private final FavoritesDb db = FavoritesDb.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void empty() {
        // open() has to come first because db.database is used directly on the next line.
        db.open();
        for (String table : new String[]{"listas", "favoritos", "seek"}) db.database.delete(table, null, null);
    }

    /**
     * Inserts a list that is not the default and returns its new row id as an int, which the tests
     * then pass as a list id.
     */
    private int addList(String name) {
        db.open();
        ContentValues values = new ContentValues();
        values.put("lista_nombre", name);
        values.put("lista_url", "https://v3.mediahub.example/lists/" + name + ".m3u");
        values.put("lista_primaria", 0);
        return (int) db.database.insert("listas", null, values);
    }

    @Test
    public void favouritesAreStreamIdsOfTheMainListOnce() {
        db.addFavorite("7");
        db.addFavorite("7");
        db.addFavorite("12");
        // Querying list 0 reads the main list's favourites: the second "7" is not stored again and
        // insertion order is kept, so the result is ["7", "12"].
        ArrayList<String> ids = db.query(0);
        assertEquals(Arrays.asList("7", "12"), ids);
        // A freshly added list has no favourites, so favourites saved for list 0 do not show up
        // under another list.
        assertTrue(db.query(addList("otra")).isEmpty());
    }

    @Test
    public void onlyTheChosenListIsTheDefault() {
        int first = addList("uno");
        int second = addList("dos");
        // After first and then second are made the default, only second is still flagged; getLists
        // returns rows in insertion order here, so index 1 is "dos".
        db.setDefaultList(first);
        db.setDefaultList(second);
        List<Bookmark> lists = db.getLists();
        assertEquals(2, lists.size());
        assertFalse(lists.get(0).enabled);
        assertTrue(lists.get(1).enabled);
        assertEquals("dos", lists.get(1).title);
        // No list inserted here has id 0, so after this call no playlist is enabled.
        db.setDefaultList(0);
        for (Bookmark b : db.getPlaylists()) assertFalse(b.enabled);
    }

    @Test
    public void aSeekPositionIsKeptOncePerKey() {
        db.open();
        // Both statements use the same url key, so INSERT OR REPLACE must leave a single row
        // holding the later time, 160.
        db.database.execSQL("INSERT OR REPLACE INTO seek (url, time, date_creation) VALUES (?, ?, strftime('%s','now'))", new Object[]{"m_5", 100});
        db.database.execSQL("INSERT OR REPLACE INTO seek (url, time, date_creation) VALUES (?, ?, strftime('%s','now'))", new Object[]{"m_5", 160});
        try (Cursor c = db.database.rawQuery("SELECT time FROM seek WHERE url=?", new String[]{"m_5"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(160, c.getInt(0));
        }
    }
}
