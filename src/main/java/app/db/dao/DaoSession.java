/*
 * Builds one DAO per entity for a greenDAO session. Each DAO gets its own copy of the master's
 * config, so the identity scope chosen here caches entities for this session alone. registerDao
 * lets generic session calls find the right DAO from an entity's class.
 */
package app.db.dao;

import com.evlevik.xgh.db.bean.CollectBallMatchDTO;
import com.evlevik.xgh.db.bean.SearchHistoryDTO;
import com.evlevik.xgh.db.dao.CollectBallMatchDTODao;
import com.evlevik.xgh.db.dao.SearchHistoryDTODao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so clear() can reach each DAO's identity scope.
     */
    public final DaoConfig collectBallMatchDaoConfig;
    public final DaoConfig searchHistoryDaoConfig;

    public final CollectBallMatchDTODao collectBallMatchDao;
    public final SearchHistoryDTODao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, and the clone call then
        // throws.
        collectBallMatchDaoConfig = daoConfigMap.get(CollectBallMatchDTODao.class).clone();
        collectBallMatchDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDTODao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        collectBallMatchDao = new CollectBallMatchDTODao(collectBallMatchDaoConfig, this);
        searchHistoryDao = new SearchHistoryDTODao(searchHistoryDaoConfig, this);

        registerDao(CollectBallMatchDTO.class, collectBallMatchDao);
        registerDao(SearchHistoryDTO.class, searchHistoryDao);
    }
    
    /**
     * Empties both identity caches, so later loads build new objects instead of returning cached
     * ones.
     */
    public void clear() {
        collectBallMatchDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public CollectBallMatchDTODao getCollectBallMatchDao() {
        return collectBallMatchDao;
    }

    public SearchHistoryDTODao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
