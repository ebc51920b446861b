package app.db.manager;

import android.content.Context;

import app.db.DbHolder;

import com.evlevik.xgh.common.bean.BallTypeEnum;
import com.evlevik.xgh.db.bean.CollectBallMatchDTO;
import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;

import i.a.b.p.k_2;
import i.a.b.p.m;

import java.util.List;

public class BallMatchRepository extends DbRepository {
    public static BallMatchRepository instance;

    public BallMatchRepository(Context context, DbConfig.DbName dbName) {
        super(context, dbName);
    }


    /**
     * Separate from DbHolder.instance; the queries below use DbHolder.getInstance(), not this
     * object's session.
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

    public void save(CollectBallMatchDTO ret) {
        this.insertOrReplace(ret);
    }

    /**
     * Calls insert, so it writes ret and returns true unless the insert returns -1 or throws.
     */
    public boolean isCollected(CollectBallMatchDTO ret) {
        return insert(ret);
    }

    public int countByType(BallTypeEnum ballTypeEnum){
        k_2<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().p();
        // FOTTBALL is matched as 0 and every other type as 1; all three queries must keep this
        // mapping.
        queryBuilder.a(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.a(ballTypeEnum== BallTypeEnum.FOTTBALL?0:1), new m[0]);
        List<CollectBallMatchDTO> list =  queryBuilder.g();
         // Counts by loading every matching row; a null list gives 0.
         return list != null?list.size():0;
    }


    public List<CollectBallMatchDTO> listByTypePage(BallTypeEnum ballTypeEnum,int page){
        k_2<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().p();
        queryBuilder.a(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.a(ballTypeEnum==BallTypeEnum.FOTTBALL?0:1), new m[0]);
        // Arguments are (page-1)*10 and 10: page 1 gives 0, page 3 gives 20, page 0 gives -10.
        queryBuilder.b((page-1)*10).a(10);
        return queryBuilder.g();

    }

    public List<CollectBallMatchDTO>  listByType(BallTypeEnum ballTypeEnum){
              k_2<CollectBallMatchDTO> queryBuilder = DbHolder.getInstance().session.getCollectBallMatchDao().p();
        queryBuilder.a(CollectBallMatchDTODao.Properties.ballTypeEnumProperty.a(ballTypeEnum==BallTypeEnum.FOTTBALL?0:1), new m[0]);
        return queryBuilder.g();
    }

}
