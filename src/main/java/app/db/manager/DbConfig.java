/*
 * Names the database files; COMM_DB carries the file name that DbConnection hands to the SQLite
 * open helper.
 */
package app.db.manager;

/**
 * 数据库配置
 */
public class DbConfig {


    /**
     * 数据库名
     */
    public enum DbName {
        COMM_DB("ygq.db");

        public String name;

        DbName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }


}
