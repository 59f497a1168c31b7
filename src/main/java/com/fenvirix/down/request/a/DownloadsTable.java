package com.fenvirix.down.request.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The downloads table
 */
public final class DownloadsTable {

    private Context context;
    
    public DownloadsTable(final Context context) {
        this.context = context;
    }
    
    /**
     * Inserting a new download entry
     * @param values values to be inserted
     * @return the row id for the inserted item
     */
    public long insert(SQLiteDatabase db, final ContentValues values) {
        return db.insert("downloads", null, values);
    }
    
    /**
     * Deleting download entries
     * @return number of rows deleted
     */
    public int delete(SQLiteDatabase db, final String whereClause, final String[] whereArgs) {
        return db.delete("downloads", whereClause, whereArgs);
    }
    
    /**
     * Updating download entries
     * @param values values to be updated
     * @return number of rows updated
     */
    public int update(SQLiteDatabase db, final ContentValues values, final String whereClause,
            final String[] whereArgs) {
        return db.update("downloads", values, whereClause, whereArgs);
    }
    
    /**
     * Query the datbase and return columns from the downloads table.
     * @param projection columns that return from query
     * @return the cursor
     */
    public Cursor query(SQLiteDatabase db, final String[] projection, final String selection,
            final String[] selectionArgs, final String groupBy, final String having, final String sortedBy) {
        return db.query("downloads", projection, selection, selectionArgs, groupBy, having, sortedBy);
    }
    
    /**
     * Updating the entry with the same _id, or inserting it if there is none
     * @param values values to be stored
     * @return number of rows updated, or the row id for the inserted item
     */
    public int insertOrUpdate(SQLiteDatabase db, final ContentValues values) {
    	long rowId = values.getAsLong("_id");
    	Cursor cursor = query(db, null, "_id=?", new String[]{String.valueOf(rowId)}, null, null, null);
    	boolean exists;
    	try {
    		exists = cursor.moveToFirst();
    	} finally {
    		cursor.close();
    	}
    	if (exists) {
    		return update(db, values, "_id=?", new String[]{String.valueOf(rowId)});
    	} else {
    		return (int) insert(db, values);
    	}
    }
    
}
