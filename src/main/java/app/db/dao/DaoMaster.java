package app.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;
import com.evlevik.xgh.db.dao.SearchHistoryDTODao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
@SuppressWarnings("WeakerAccess")
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Raising this runs the upgrade callback, and DevOpenHelper's version drops and recreates
     * every table, losing stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Any table added must be listed here, in dropAllTables and in the constructor, or it is
        // created, dropped or configured inconsistently.
        CollectBallMatchDTODao.createTable(db, ifNotExists);
        SearchHistoryDTODao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectBallMatchDTODao.dropTable(db, ifExists);
        SearchHistoryDTODao.dropTable(db, ifExists);
    }
    
    /**
     * Creates a session using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * DaoSession reads one config per DAO class from the map passed in newSession() and newSession(type), so every
     * DAO it builds must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectBallMatchDTODao.class);
        registerDaoClass(SearchHistoryDTODao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session; newSession(type) lets a caller choose another type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first created.
     */
    public abstract static class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }


        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the upgrade still proceeds when a table is already absent; rows
            // are not migrated.
            dropAllTables(db, true);
            // Recreates the tables through the same path as first creation.
            onCreate(db);
        }
    }

}
