package app.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;
import com.evlevik.xgh.db.dao.SearchHistoryDTODao;

import i.a.b.m.a_2;
import i.a.b.m.g_2;
import i.a.b.n.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
@SuppressWarnings("WeakerAccess")
public class DaoMaster extends i.a.b.b_2 {
    /**
     * Raising this runs the upgrade callback, and DevOpenHelper's version drops and recreates
     * every table, losing stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(a_2 db, boolean ifNotExists) {
        // Any table added must be listed here, in dropAllTables and in the constructor, or it is
        // created, dropped or configured inconsistently.
        CollectBallMatchDTODao.createTable(db, ifNotExists);
        SearchHistoryDTODao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(a_2 db, boolean ifExists) {
        CollectBallMatchDTODao.dropTable(db, ifExists);
        SearchHistoryDTODao.dropTable(db, ifExists);
    }
    
    /**
     * Creates a session using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        a_2 db = new DevOpenHelper(context, name).b();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.c();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }

    /**
     * DaoSession reads one config per DAO class from the map passed in c() and a(type), so every
     * DAO it builds must be registered here.
     */
    public DaoMaster(a_2 db) {
        super(db, SCHEMA_VERSION);
        a(CollectBallMatchDTODao.class);
        a(SearchHistoryDTODao.class);
    }

    @Override
    public DaoSession c() {
        // Uses d_2.Session; a(type) lets a caller choose another type.
        return new DaoSession(a, d_2.Session, c_4);
    }

    @Override
    public DaoSession a(d_2 type) {
        return new DaoSession(a, type, c_4);
    }

    /**
     * Creates all tables when the database is first created.
     */
    public abstract static class OpenHelper extends i.a.b.m.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }


        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because this is the first-creation path; an existing table
            // would make creation fail.
            DaoMaster.createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the upgrade still proceeds when a table is already absent; rows
            // are not migrated.
            dropAllTables(db, true);
            // Recreates the tables through the same path as first creation.
            a(db);
        }
    }

}
