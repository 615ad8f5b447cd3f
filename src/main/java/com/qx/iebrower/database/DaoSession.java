/*
 * greenDAO session that owns one DAO for each of the three entity types: download, search and web.
 * The constructor copies each DAO's config from the master's map, gives each copy its own identity
 * scope, builds the DAOs and registers them by entity class. clear() empties those scopes, and the
 * getters hand out the DAOs that were built.
 */
package com.qx.iebrower.database;

import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.bean.DBSearch;
import com.qx.iebrower.bean.DBWeb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{
    private final DBDownloadDao dBDownloadDao;
    private final DBSearchDao dBSearchDao;
    private final DBWebDao dBWebDao;
    private final DaoConfig dBDownloadDaoConfig;
    private final DaoConfig dBSearchDaoConfig;
    private final DaoConfig dBWebDaoConfig;
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap)
    {
        super(db);
        // Cloning gives this session its own config and identity cache, so objects cached here are
        // not shared with other sessions built from the same map.
        dBDownloadDaoConfig = daoConfigMap.get(DBDownloadDao.class).clone();
        dBDownloadDaoConfig.initIdentityScope(type);
        dBSearchDaoConfig = daoConfigMap.get(DBSearchDao.class).clone();
        dBSearchDaoConfig.initIdentityScope(type);
        dBWebDaoConfig = daoConfigMap.get(DBWebDao.class).clone();
        dBWebDaoConfig.initIdentityScope(type);
        // The DAOs are built only after their configs have an identity scope, because each DAO
        // keeps its config.
        dBDownloadDao = new DBDownloadDao(dBDownloadDaoConfig, this);
        dBSearchDao = new DBSearchDao(dBSearchDaoConfig, this);
        dBWebDao = new DBWebDao(dBWebDaoConfig, this);
        // Registering by entity class lets the session's generic calls, such as insert(entity),
        // find the matching DAO.
        registerDao(DBDownload.class, dBDownloadDao);
        registerDao(DBSearch.class, dBSearchDao);
        registerDao(DBWeb.class, dBWebDao);
    }

    /**
     * Clearing drops the cached entity objects, so later reads load fresh rows from the database,
     * not the objects held before.
     */
    public void clear()
    {
        dBDownloadDaoConfig.clearIdentityScope();
        dBSearchDaoConfig.clearIdentityScope();
        dBWebDaoConfig.clearIdentityScope();
    }

    public DBDownloadDao getDBDownloadDao()
    {
        return dBDownloadDao;
    }

    public DBSearchDao getDBSearchDao()
    {
        return dBSearchDao;
    }

    public DBWebDao getDBWebDao()
    {
        return dBWebDao;
    }

}
