/*
 * Open helper used by DbConnection. Its onUpgrade only calls DevOpenHelper's, so a higher schema
 * version drops every table and recreates it empty, and all stored rows are lost.
 */
package app.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.DaoMaster;

public class SchemaHelper extends DaoMaster.DevOpenHelper{

    public SchemaHelper(Context context, String name) {
        super(context, name);
    }

    public SchemaHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
