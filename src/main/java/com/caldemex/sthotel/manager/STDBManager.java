/*
 * Opens the app's SQLite file data.db under C.BasePath once and shares the handle. initDB creates
 * the folder, opens or creates the file and ensures the room table exists. getDatabase calls
 * initDB on first use.
 */
package com.caldemex.sthotel.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.caldemex.sthotel.base.App;
import com.caldemex.sthotel.base.C;

/**
 * 本地数据库data.db
 */
public class STDBManager {

    private static STDBManager instance = new STDBManager();
    private SQLiteDatabase database;

    public static STDBManager getInstance() {
        return instance;
    }

    public synchronized void initDB(Context context) {
        // Repeat calls return early, and synchronized stops two threads from both opening the
        // file.
        if (database != null) {
            return;
        }
        C.initFile(C.BasePath);
        database = SQLiteDatabase.openOrCreateDatabase(C.BasePath + "data.db", null);
        // collected is the flag STCollectionManager sets to 1 for saved rooms; new rows start at
        // 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS room (id INTEGER PRIMARY KEY, title TEXT, price TEXT, subtitle TEXT, amenities TEXT, images TEXT, collected INTEGER)");
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            initDB(App.getInstance());
        }
        return database;
    }
}
