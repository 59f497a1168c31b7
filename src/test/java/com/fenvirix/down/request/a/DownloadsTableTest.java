/*
 * Runs DownloadsTable against an in-memory SQLite database with a minimal downloads table. Insert,
 * update, insertOrUpdate and delete are checked through the ids or counts they return and by
 * reading the uri back.
 */
package com.fenvirix.down.request.a;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTableTest {
    private static ContentValues row(long id, String uri) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("uri", uri);
        return values;
    }

    /**
     * Reads the uri of one row through DownloadsTable.query and returns null when no row matches;
     * try-with-resources closes the cursor on both paths.
     */
    private static String uriOf(DownloadsTable table, SQLiteDatabase db, long id) {
        try (Cursor c = table.query(db, new String[]{"uri"}, "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void storesUpdatesAndDeletesDownloads() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Only _id and uri are created, the two columns the rows below use.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, uri TEXT)");
        DownloadsTable table = new DownloadsTable(RuntimeEnvironment.getApplication());

        assertEquals(1, table.insert(db, row(1, "http://a.example/1.apk")));
        assertEquals(1, table.update(db, row(1, "http://a.example/2.apk"), "_id=?", new String[]{"1"}));
        assertEquals("http://a.example/2.apk", uriOf(table, db, 1));

        // insertOrUpdate returns the new row id (7) when the id is absent, but the affected-row
        // count (1) when row 7 already exists and is updated instead.
        assertEquals(7, table.insertOrUpdate(db, row(7, "http://a.example/7.apk")));
        assertEquals(1, table.insertOrUpdate(db, row(7, "http://a.example/8.apk")));
        assertEquals("http://a.example/8.apk", uriOf(table, db, 7));

        // delete returns the number of removed rows, and reading row 7 afterwards goes through
        // uriOf's empty-cursor branch.
        assertEquals(1, table.delete(db, "_id=?", new String[]{"7"}));
        assertEquals(null, uriOf(table, db, 7));
        db.close();
    }
}
