/*
 * Keeps one process-wide BallMatchRepository on the COMM_DB database, built from the application
 * context on the first getInstance call; close forwards to it only once one exists.
 */
package app.db;

import app.db.manager.BallMatchRepository;
import app.db.manager.DbConfig;

import com.dalvetro.base.BaseApplication;

public class DbHolder {

    public static BallMatchRepository instance;

    public static void close() {
        if (null != instance) {
            instance.close();
        }
    }

    public static BallMatchRepository getInstance() {
        if (null == instance) {
            instance = new BallMatchRepository(BaseApplication.getInstance(), DbConfig.DbName.COMM_DB);
        }
        return instance;
    }

}
