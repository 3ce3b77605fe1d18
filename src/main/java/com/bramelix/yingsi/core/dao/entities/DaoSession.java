package com.bramelix.yingsi.core.dao.entities;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DBLetterMessageDao dBLetterMessageDao;
    private final DBLetterSessionDao dBLetterSessionDao;
    private final DBLetterSettingDao dBLetterSettingDao;
    private final GroupInfoDao groupInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        DaoConfig dBLetterMessageDaoConfig = daoConfigMap.get(DBLetterMessageDao.class).clone();
        dBLetterMessageDaoConfig.initIdentityScope(type);

        DaoConfig dBLetterSessionDaoConfig = daoConfigMap.get(DBLetterSessionDao.class).clone();
        dBLetterSessionDaoConfig.initIdentityScope(type);

        DaoConfig dBLetterSettingDaoConfig = daoConfigMap.get(DBLetterSettingDao.class).clone();
        dBLetterSettingDaoConfig.initIdentityScope(type);

        DaoConfig groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        DaoConfig userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        dBLetterMessageDao = new DBLetterMessageDao(dBLetterMessageDaoConfig, this);
        dBLetterSessionDao = new DBLetterSessionDao(dBLetterSessionDaoConfig, this);
        dBLetterSettingDao = new DBLetterSettingDao(dBLetterSettingDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        registerDao(DBLetterMessage.class, dBLetterMessageDao);
        registerDao(DBLetterSession.class, dBLetterSessionDao);
        registerDao(DBLetterSetting.class, dBLetterSettingDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public DBLetterMessageDao getDBLetterMessageDao() {
        return dBLetterMessageDao;
    }

    public DBLetterSessionDao getDBLetterSessionDao() {
        return dBLetterSessionDao;
    }

    public DBLetterSettingDao getDBLetterSettingDao() {
        return dBLetterSettingDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
