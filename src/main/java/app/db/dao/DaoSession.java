package app.db.dao;

import com.evlevik.xgh.db.bean.CollectBallMatchDTO;
import com.evlevik.xgh.db.bean.SearchHistoryDTO;
import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;
import com.evlevik.xgh.db.dao.SearchHistoryDTODao;

import i.a.b.c_2;
import i.a.b.n.d_2;

import java.util.Map;

public class DaoSession extends c_2 {

    public final i.a.b.o.a_2 collectBallMatchDaoConfig;
    public final i.a.b.o.a_2 searchHistoryDaoConfig;

    public final CollectBallMatchDTODao collectBallMatchDao;
    public final SearchHistoryDTODao searchHistoryDao;

    public DaoSession(i.a.b.m.a_2 db, d_2 type, Map<Class<? extends i.a.b.a_2<?, ?>>, i.a.b.o.a_2> daoConfigMap) {
        super(db);

        // Each session works on its own clone, so the type set next and clear() affect this
        // session's copy, not the shared map entry.
        collectBallMatchDaoConfig = daoConfigMap.get(CollectBallMatchDTODao.class).clone();
        collectBallMatchDaoConfig.a(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDTODao.class).clone();
        searchHistoryDaoConfig.a(type);

        collectBallMatchDao = new CollectBallMatchDTODao(collectBallMatchDaoConfig, this);
        searchHistoryDao = new SearchHistoryDTODao(searchHistoryDaoConfig, this);

        a(CollectBallMatchDTO.class, collectBallMatchDao);
        a(SearchHistoryDTO.class, searchHistoryDao);
    }
    
    /**
     * A DAO added to this session needs its config cleared here as well.
     */
    public void clear() {
        collectBallMatchDaoConfig.a();
        searchHistoryDaoConfig.a();
    }

    public CollectBallMatchDTODao getCollectBallMatchDao() {
        return collectBallMatchDao;
    }

    public SearchHistoryDTODao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
