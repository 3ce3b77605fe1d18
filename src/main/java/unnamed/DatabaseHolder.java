/*
 * Opens the app's greenDAO database once per process and exposes its five DAOs from one session.
 * getInstance builds the holder lazily with double-checked locking on the class. The constructor
 * opens a writable database named "yingsi-db" through DbOpenHelper, which adds the group table
 * when upgrading from schema version 1. The session uses IdentityScopeType.None, so loaded
 * entities are not cached by key and each query builds fresh objects.
 */
package unnamed;

import android.content.Context;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessageDao;
import com.bramelix.yingsi.core.dao.entities.DBLetterSessionDao;
import com.bramelix.yingsi.core.dao.entities.DBLetterSettingDao;
import com.bramelix.yingsi.core.dao.entities.DaoMaster;
import com.bramelix.yingsi.core.dao.entities.DaoSession;
import com.bramelix.yingsi.core.dao.entities.GroupInfoDao;
import com.bramelix.yingsi.core.dao.entities.UserInfoDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.Database;

public class DatabaseHolder {
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built holder on other
     * threads.
     */
    public static volatile DatabaseHolder instance;
    public final DBLetterMessageDao letterMessageDao;
    public final DBLetterSessionDao letterSessionDao;
    public final GroupInfoDao groupInfoDao;
    public final DBLetterSettingDao letterSettingDao;
    public final UserInfoDao userInfoDao;

    public DatabaseHolder() {
        Context context = App.getContext();
        DaoMaster.OpenHelper dbHelper = new DbOpenHelper(context, "yingsi-db");
        // Creation or upgrade of the database runs here, on the thread that first calls
        // getInstance.
        Database db = dbHelper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);

        userInfoDao = session.getUserInfoDao();
        groupInfoDao = session.getGroupInfoDao();
        letterMessageDao = session.getDBLetterMessageDao();
        letterSessionDao = session.getDBLetterSessionDao();
        letterSettingDao = session.getDBLetterSettingDao();
    }

    public static DatabaseHolder getInstance() {
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from opening the database twice.
                    instance = new DatabaseHolder();
                }
            }
        }

        return instance;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public DBLetterMessageDao getLetterMessageDao() {
        return letterMessageDao;
    }

    public DBLetterSessionDao getLetterSessionDao() {
        return letterSessionDao;
    }

    public DBLetterSettingDao getLetterSettingDao() {
        return letterSettingDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public static class DbOpenHelper extends DaoMaster.OpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Logger3.e("onUpgrade() oldVersion = " + oldVersion + ", newVersion = " + newVersion);

            // Only an old version of 1 is handled. createTable is called with ifNotExists true, so
            // an existing table and its rows are kept, and any other old version falls through
            // with no schema change.
            switch (oldVersion) {
                case 1: {
                    GroupInfoDao.createTable(db, true);
                    break;
                }
            }
        }
    }
}
