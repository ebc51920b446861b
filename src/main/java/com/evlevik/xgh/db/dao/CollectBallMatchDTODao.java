/*
 * Maps CollectBallMatchDTO objects to the COLLECT_BALL_MATCH_DTO SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods build and remove the schema. The
 * bindValues methods copy an entity's fields into insert or update statement parameters, and
 * readKey and readEntity turn cursor columns back into keys and objects. One fixed column order
 * ties these together: the Properties ordinals, the CREATE TABLE columns, the bind indices
 * (ordinal plus one) and the cursor offsets must all change together, or values land in the wrong
 * fields.
 */
package com.evlevik.xgh.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.dao.DaoSession;

import com.evlevik.xgh.db.bean.CollectBallMatchDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_BALL_MATCH_DTO".
 */
public class CollectBallMatchDTODao extends AbstractDao<CollectBallMatchDTO, Long> {

    public static final String TABLENAME = "COLLECT_BALL_MATCH_DTO";

    /**
     * Properties of entity CollectBallMatchDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boolean true marks id as the primary key, mapped to the _id column; the first
         * argument is the column position used by cursor reads.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property ballTypeEnumProperty = new Property(1, int.class, "ballTypeEnum", false, "BALL_TYPE_ENUM");
        public final static Property collectDateProperty = new Property(2, long.class, "collectDate", false, "COLLECT_DATE");
        public final static Property matchIdProperty = new Property(3, long.class, "matchId", false, "MATCH_ID");
        public final static Property matchIdTimeMillisProperty = new Property(4, long.class, "matchIdTimeMillis", false, "MATCH_ID_TIME_MILLIS");
    }


    public CollectBallMatchDTODao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the DaoSession is handed to AbstractDao unchanged.
     */
    public CollectBallMatchDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign ids that are not reused after deletes; the
        // other columns are NOT NULL because the entity holds them as Java primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BALL_MATCH_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALL_TYPE_ENUM\" INTEGER NOT NULL ," + // 1: ballTypeEnum
                "\"COLLECT_DATE\" INTEGER NOT NULL ," + // 2: collectDate
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 3: matchId
                "\"MATCH_ID_TIME_MILLIS\" INTEGER NOT NULL );"); // 4: matchIdTimeMillis
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BALL_MATCH_DTO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollectBallMatchDTO entity) {
        // Statements are reused, so clearing comes first: a value left from the previous entity
        // would otherwise stay bound where this one has none, such as a null id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, so SQLite generates a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBallTypeEnum());
        stmt.bindLong(3, entity.getCollectDate());
        stmt.bindLong(4, entity.getMatchId());
        stmt.bindLong(5, entity.getMatchIdTimeMillis());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CollectBallMatchDTO entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBallTypeEnum());
        stmt.bindLong(3, entity.getCollectDate());
        stmt.bindLong(4, entity.getMatchId());
        stmt.bindLong(5, entity.getMatchIdTimeMillis());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectBallMatchDTO entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CollectBallMatchDTO entity) {
        return entity.getId() != null;
    }


    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, so offset 0 reads column 0; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** @inheritdoc */
    @Override
    public CollectBallMatchDTO readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4, so with offset 3, id comes from column 3 and
        // matchIdTimeMillis from column 7; the primitive columns need no isNull check because the
        // schema declares them NOT NULL.
        CollectBallMatchDTO entity = new CollectBallMatchDTO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ballTypeEnum
            cursor.getLong(offset + 2), // collectDate
            cursor.getLong(offset + 3), // matchId
            cursor.getLong(offset + 4) // matchIdTimeMillis
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectBallMatchDTO entity, int offset) {
        // Refills an existing instance from the same columns as the constructing readEntity,
        // overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBallTypeEnum(cursor.getInt(offset + 1));
        entity.setCollectDate(cursor.getLong(offset + 2));
        entity.setMatchId(cursor.getLong(offset + 3));
        entity.setMatchIdTimeMillis(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CollectBallMatchDTO entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so a later update or
        // delete by key finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
}
