/*
 * Stores and queries collected ball matches in the CollectBallMatchDTO table. Saves go through the
 * inherited insertOrReplace on this object's session, while all four queries build on the session
 * of DbHolder's shared repository. The ball type is stored as 0 for FOTTBALL and 1 for any other
 * value, and all three type queries filter on that same mapping.
 */
package app.db.manager;

import android.content.Context;

import app.db.DbHolder;

import com.evlevik.xgh.common.bean.BallTypeEnum;
import com.evlevik.xgh.db.bean.CollectBallMatchDTO;
import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class BallMatchRepository extends DbRepository {
    public static BallMatchRepository instance;

    public BallMatchRepository(Context context, DbConfig.DbName dbName) {
        super(context, dbName);
    }


    /**
     * Double-checked lazy creation. The arguments matter only on the first call; later calls
     * return the existing object whatever they pass.
     */
    public static BallMatchRepository getInstance(Context context, DbConfig.DbName dbName) {
        if (null == instance) {
            synchronized(BallMatchRepository.class){
                if (null == instance) {
                    instance = new BallMatchRepository(context, dbName);
                }
            }

        }

        return instance;
    }

    /**
     * Replaces any row with the same key. insertOrReplace logs exceptions and does not pass them
     * to the caller.
     */
    public void save(CollectBallMatchDTO ret) {
        this.insertOrReplace(ret);
    }

    /**
     * True if a stored row has ret's match id; nothing is written.
     */
    public boolean isCollected(CollectBallMatchDTO ret) {
        QueryBuilder<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().queryBuilder();
        queryBuilder.where(CollectBallMatchDTODao.Properties.matchIdProperty.eq(ret.getMatchId()), new WhereCondition[0]);
        return queryBuilder.count() > 0;
    }

    public int countByType(BallTypeEnum ballTypeEnum){
        QueryBuilder<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().queryBuilder();
        // Counts by loading every matching row and taking the list size; a null list counts as 0.
        queryBuilder.where(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.eq(ballTypeEnum== BallTypeEnum.FOTTBALL?0:1), new WhereCondition[0]);
        List<CollectBallMatchDTO> list =  queryBuilder.list();
         return list != null?list.size():0;
    }


    public List<CollectBallMatchDTO> listByTypePage(BallTypeEnum ballTypeEnum,int page){
        QueryBuilder<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().queryBuilder();
        queryBuilder.where(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.eq(ballTypeEnum==BallTypeEnum.FOTTBALL?0:1), new WhereCondition[0]);
        // Pages are 1-based with 10 rows each: page 1 reads rows 0 to 9, and page 3 skips 20 rows
        // and reads 20 to 29. No sort order is set.
        queryBuilder.offset((page-1)*10).limit(10);
        return queryBuilder.list();

    }

    public List<CollectBallMatchDTO>  listByType(BallTypeEnum ballTypeEnum){
              QueryBuilder<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().queryBuilder();
        queryBuilder.where(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.eq(ballTypeEnum==BallTypeEnum.FOTTBALL?0:1), new WhereCondition[0]);
        return queryBuilder.list();
    }

}
