/*
 * SQLite helper used as a single shared instance. getInstance creates it once, open() obtains a
 * writable database when needed, and every query method calls open() itself before using the
 * database field. onCreate makes three tables when the file is first created, and only schema
 * version 1 exists. close() clears the field, so the next open() reopens the database.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.media.Bookmark;

/**
 * The app's SQLite file: the user's lists (listas; lista_primaria marks the default one), the
 * favourite stream ids of each list (favoritos; the main list is 0) and the saved play positions
 * (seek, keys m_/e_ plus the id). Callers open() it before using database.
 */
public final class FavoritesDb extends SQLiteOpenHelper {
    private static FavoritesDb instance;
    public SQLiteDatabase database;

    private FavoritesDb(Context context) {
        // The application context is kept, so the shared helper never holds on to an activity.
        super(context.getApplicationContext(), "plpro.db", null, 1);
    }

    /**
     * Synchronized so two threads can't each create their own helper.
     */
    public static synchronized FavoritesDb getInstance(Context context) {
        if (instance == null) instance = new FavoritesDb(context);
        return instance;
    }

    public static FavoritesDb get(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids start at 1, so list id 0 never names a stored list and is free for the
        // main list.
        db.execSQL("CREATE TABLE listas (lista_id INTEGER PRIMARY KEY AUTOINCREMENT, lista_nombre TEXT, lista_url TEXT, lista_primaria INTEGER DEFAULT 0)");
        // The unique pair means a stream appears at most once in each list.
        db.execSQL("CREATE TABLE favoritos (lista_id INTEGER, stream_id TEXT, UNIQUE (lista_id, stream_id))");
        db.execSQL("CREATE TABLE seek (url TEXT UNIQUE, time INTEGER, date_creation INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void open() {
        // Reopens the database after close(), or when the handle has been closed elsewhere.
        if (database == null || !database.isOpen()) database = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
        // Clearing the field makes the next open() fetch a fresh handle instead of using a closed
        // one.
        database = null;
    }

    /** Every stored list, in the order they were added. */
    public ArrayList<Bookmark> getPlaylists() {
        open();
        ArrayList<Bookmark> lists = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT lista_id, lista_nombre, lista_url, lista_primaria FROM listas ORDER BY lista_id", null)) {
            while (c.moveToNext()) lists.add(new Bookmark(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3) == 1));
        }
        return lists;
    }

    public List<Bookmark> getLists() {
        return getPlaylists();
    }

    /** Makes listId the only default list; 0 (the main list) leaves no stored list marked. */
    public void setDefaultList(int listId) {
        open();
        ContentValues off = new ContentValues();
        off.put("lista_primaria", 0);
        // Every row's flag is cleared first and then only the chosen row is set, so at most one
        // list is marked.
        database.update("listas", off, null, null);
        ContentValues on = new ContentValues();
        on.put("lista_primaria", 1);
        database.update("listas", on, "lista_id=?", new String[]{Integer.toString(listId)});
    }

    /** Adds a stream id to the main list's favourites. */
    public void addFavorite(String streamId) {
        open();
        ContentValues values = new ContentValues();
        values.put("lista_id", 0);
        values.put("stream_id", streamId);
        // CONFLICT_IGNORE together with the unique pair turns a repeated add into a no-op instead
        // of an error.
        database.insertWithOnConflict("favoritos", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The favourite stream ids of a list. */
    public ArrayList<String> query(int listId) {
        open();
        ArrayList<String> ids = new ArrayList<>();
        // Results are ordered by rowid so they come back in a stable order, and an unknown list id
        // gives an empty list.
        try (Cursor c = database.rawQuery("SELECT stream_id FROM favoritos WHERE lista_id=? ORDER BY rowid", new String[]{Integer.toString(listId)})) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }
}
