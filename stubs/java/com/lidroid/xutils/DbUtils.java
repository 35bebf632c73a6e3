/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): DbUtils, the entity store
 * over Android's SQLite; an entity class is kept in the table named after its class (dots as '_'). */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Deletes every stored entity of the type; a type never stored is left alone. */
    public void deleteAll(Class<?> entityType) {
        String table = entityType.getName().replace('.', '_');
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table})) {
            if (!c.moveToFirst()) {
                return;
            }
        }
        database.execSQL("DELETE FROM \"" + table + "\"");
    }
}
