/*
 * Maps SearchHistoryDTO objects to the SEARCH_HISTORY_DTO SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads fill
 * insert or update statement parameters from an entity, and readKey and readEntity rebuild keys
 * and entities from a cursor. The column order id, SEARCH_TYPE_ENUM, SEARCH_VALUE is shared by the
 * Properties ordinals, the SQL, bind indices one to three and cursor offsets zero to two, so
 * changing one means changing all.
 */
package com.evlevik.xgh.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.dao.DaoSession;

import com.evlevik.xgh.db.bean.SearchHistoryDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_DTO".
 */
public class SearchHistoryDTODao extends AbstractDao<SearchHistoryDTO, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_DTO";

    /**
     * Properties of entity SearchHistoryDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boolean true marks id as the primary key, stored in the _id column.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property searchTypeEnumProperty = new Property(1, int.class, "searchTypeEnum", false, "SEARCH_TYPE_ENUM");
        public final static Property searchValueProperty = new Property(2, String.class, "searchValue", false, "SEARCH_VALUE");
    }


    public SearchHistoryDTODao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, which turns repeated creation into a no-op
        // rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_VALUE has no NOT NULL constraint because the entity's String may be null, while
        // the int type code is always present.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_TYPE_ENUM\" INTEGER NOT NULL ," + // 1: searchTypeEnum
                "\"SEARCH_VALUE\" TEXT);"); // 2: searchValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_DTO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SearchHistoryDTO entity) {
        // Clearing removes values bound for a previous entity, so a null id or a null searchValue
        // really stores NULL instead of stale data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSearchTypeEnum());
 
        String searchValue = entity.getSearchValue();
        // A null search value is left unbound, so the column stores NULL.
        if (searchValue != null) {
            stmt.bindString(3, searchValue);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the same
     * indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchHistoryDTO entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSearchTypeEnum());
 
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(3, searchValue);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistoryDTO entity) {
        // Returns null for a null entity or for one whose id has not been assigned yet.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistoryDTO entity) {
        return entity.getId() != null;
    }


    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** @inheritdoc */
    @Override
    public SearchHistoryDTO readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+2. SEARCH_VALUE is null-checked because that column is
        // nullable, while SEARCH_TYPE_ENUM is read straight as an int.
        SearchHistoryDTO entity = new SearchHistoryDTO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // searchTypeEnum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // searchValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryDTO entity, int offset) {
        // Overwrites all three fields of an existing instance from the cursor, with the same null
        // handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchTypeEnum(cursor.getInt(offset + 1));
        entity.setSearchValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SearchHistoryDTO entity, long rowId) {
        // Stores the SQLite row id from the insert into the entity, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
}
