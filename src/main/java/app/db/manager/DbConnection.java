/*
 * Opens one greenDAO database and session for a DbName. The constructor opens the file through
 * SchemaHelper, which creates the tables on first open and drops and recreates them on a schema
 * upgrade. It then starts a Session-scoped DaoSession, and close releases both.
 */
package app.db.manager;

import android.content.Context;

import app.db.dao.DaoMaster;
import app.db.dao.DaoSession;
import app.db.helper.SchemaHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbConnection {

    public Context context;
    public DaoSession daoSession;
    public DaoMaster.DevOpenHelper openHelper;
    public DbConfig.DbName dbName;

    public DbConnection(Context context, DbConfig.DbName dbName) {
        this.context = context;
        this.dbName = dbName;
        DaoMaster daoMaster = openDaoMaster();
        daoSession = daoMaster.newSession();
    }

    private DaoMaster openDaoMaster() {
        this.openHelper = new SchemaHelper(context, dbName.getName(), null);
        // getWritableDatabase runs onCreate or onUpgrade before it returns, so the schema is ready
        // when the session is built.
        return new DaoMaster(openHelper.getWritableDatabase());
    }

    /**
     * These are static fields on QueryBuilder, so the setting applies to every connection, not just this
     * one.
     */
    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        closeHelper();
        closeSession();
    }

    public void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * 获取DaoSession对象
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 关闭session
     */
    public void closeSession() {
        if (daoSession != null) {
            daoSession.clear();
            // After close, getDaoSession returns null; holders that kept their own reference still
            // see the cleared session.
            daoSession = null;
        }
    }

}
