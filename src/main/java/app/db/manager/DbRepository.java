/*
 * Generic data-access helper over one DbConnection's DaoSession, which is fetched once in the
 * constructor and used by every method. Entity rows reach their DAO through their own class, while
 * methods that take cls use it only to look up a DAO. Most methods catch exceptions and log them
 * under TAG instead of throwing, and return false or null where they return anything. loadById,
 * getTableName and close do not catch.
 */
package app.db.manager;

import android.content.Context;
import android.util.Log;

import app.db.dao.DaoSession;

import java.util.List;

public class DbRepository<T> {
    public static final boolean DEBUG = true;
    public static final String TAG = "a";
    public final DbConnection connection;
    public final DaoSession session;


    public DbRepository(Context context, DbConfig.DbName dbName) {
        this.connection = new DbConnection(context, dbName);
        this.session = connection.getDaoSession();
        // DEBUG is a constant true, so each repository turns on SQL and value logging for every
        // QueryBuilder.
        if (DEBUG) {
            connection.setDebug(true);
        }
    }

    /**
     * 删除整个表
     */
    public boolean dropTable(Class cls) {
        boolean success = false;
        try {
            // Deletes every row of cls's table; the table itself is kept.
            session.deleteAll(cls);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return success;
    }

    /**
     * 插入或更新
     */
    public void insertOrReplace(T t) {
        try {
            session.insertOrReplace(t);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    /**
     * 批量删除
     */
    public void deleteAllOfType(final List<T> c, final Class cls) {
        if (c == null || c.isEmpty()) {
            return;
        }
        try {
            // All deletes run in one transaction. If any delete throws, the transaction is rolled
            // back so none of the deletes are kept, and the exception is logged here.
            session.getDao(cls).getSession()
                    .runInTx(new Runnable() {
                        @Override
                        public void run() {
                            for (T t : c) {
                                session.delete(t);
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * 批量插入
     */
    public boolean insertAllOfType(final List<T> c, final Class cls) {
        boolean success = false;
        if (c == null || c.isEmpty()) {
            return false;
        }

        try {
            org.greenrobot.greendao.AbstractDao dao = session.getDao(cls);
            dao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : c) {
                        session.insertOrReplace(t);
                    }
                }
            });
            // Reached only when the whole transaction has committed. A failure partway through the
            // list rolls back every row and returns false.
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return success;
    }

    /**
     * 查询全表
     */
    public List<T> loadAll(Class cls) {
        List<T> ret = null;
        try {
            ret = session.getDao(cls).loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }


    /**
     * 通过id查询表内容
     */
    public T loadById(long id, Class cls) {
        // Not wrapped in try: an unregistered cls throws to the caller, and an id with no row
        // gives null.
        return (T) session.getDao(cls).load(id);
    }

    /**
     * where 条件查询
     */
    public List<T> queryWhere(Class cls, String where, String... params) {
        List<T> ret = null;
        try {
            if (session.getDao(cls) == null) {
                return null;
            }
            // queryRaw appends where to the DAO's SELECT statement, so where must begin with its
            // own WHERE keyword; params fill the ? placeholders in order.
            ret = session.getDao(cls).queryRaw(where, params);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }


    /**
     * 插入单条数据
     */
    public boolean insert(T t) {
        boolean success = false;
        try {
            // session.insert returns the new row id, and -1 counts as failure.
            if (session.insert((Object) t) != -1) {
                success = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return success;
    }

    /**
     * 插入多条数据
     */
    public boolean insertAll(final List<T> t) {
        boolean success = false;
        if (t == null || t.isEmpty()) {
            return false;
        }
        try {
            // Uses plain insert rather than insertOrReplace. If any insert throws, the whole batch
            // is rolled back and false is returned.
            session.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t1 : t) {
                        session.insert(t1);
                    }
                }
            });

            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return success;
    }

    /**
     * 更新一条数据
     */
    public void update(T t) {
        if (t == null) {
            return;
        }

        try {
            session.update(t);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public String getTableName(Class cls) {
        String tableName = session.getDao(cls).getTablename();
        return tableName;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        // Closes the helper and clears the session; this object's session field still points to
        // the cleared session.
        connection.close();
    }
    
    /**
     * Closes whatever session.getDatabase() returns; failures are printed and logged, never rethrown.
     */
    public void close2() {
        try {
            session.getDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("bad-boy", "closeDB error, " + e.getMessage());
        }
    }
}
