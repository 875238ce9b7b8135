/*
 * Singleton ORMLite helper that owns the app's SQLite database file inside the app storage path.
 * On first creation it builds seven entity tables. On any version increase it drops all seven and
 * rebuilds them, so stored rows are lost. Every time the database opens it turns on foreign-key
 * enforcement. The helper also hands out a DAO for each entity and runs callables inside a
 * transaction. clearImageTables empties the four news and image tables while keeping the user and
 * star tables.
 */
package com.sollemex.sixsix.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Table.AtStar;
import com.sollemex.sixsix.model.Table.ClassifyCommon;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * Android中orm中使用ormLite,当作增删改查的工具类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * 类名
     */
    public static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "SixSix.db";

    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * volatile makes the instance created in getInstance visible to other threads once it is
     * assigned.
     */
    private static volatile DatabaseHelper instance;

    private DatabaseHelper() {
        // The database file path is the storage directory path concatenated with DATABASE_NAME.
        // The Context comes from App, so App must be initialised before the first getInstance
        // call.
        super(App.getContext(), StoragePaths.getInstance().getDbPath() + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The method itself is synchronized, so the first caller creates the helper and every later
     * caller receives that same object.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * ORMLite commits if the callable returns and rolls back if it throws. A resulting
     * SQLException is logged and rethrown as a RuntimeException, so callers need not declare it.
     */
    public <T> T runInTransaction(Callable<T> callable) {
        try {
            return new TransactionManager(getConnectionSource()).callInTransaction(callable);
        } catch (SQLException e) {
            Log.e(TAG, "Exception occurred in transaction.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Each DAO's id type is String, so the id field of each entity class must be a String.
     */
    public Dao<UserInfo, String> getUserInfoDao() throws SQLException {
        return getDao(UserInfo.class);
    }

    public Dao<ImageNews, String> getImageNewsDao() throws SQLException {
        return getDao(ImageNews.class);
    }

    public Dao<ImagesIn, String> getImagesInDao() throws SQLException {
        return getDao(ImagesIn.class);
    }

    public Dao<DynamicFollow, String> getDynamicFollowDao() throws SQLException {
        return getDao(DynamicFollow.class);
    }

    public Dao<ClassifyCommon, String> getClassifyCommonDao() throws SQLException {
        return getDao(ClassifyCommon.class);
    }

    public Dao<AtStar, String> getAtStarDao() throws SQLException {
        return getDao(AtStar.class);
    }

    public Dao<AllStar, String> getAllStarDao() throws SQLException {
        return getDao(AllStar.class);
    }

    /**
     * Empties only the ImageNews, ImagesIn, DynamicFollow and ClassifyCommon tables; UserInfo,
     * AtStar and AllStar stay untouched. The clears do not run in a transaction. If one fails, the
     * error is printed and the remaining tables are skipped, but tables already cleared stay
     * empty.
     */
    public void clearImageTables() {
        ConnectionSource connectionSource = getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, ImageNews.class);
            TableUtils.clearTable(connectionSource, ImagesIn.class);
            TableUtils.clearTable(connectionSource, DynamicFollow.class);
            TableUtils.clearTable(connectionSource, ClassifyCommon.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. Rethrowing makes
     * the open fail rather than leaving some tables missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, ImageNews.class);
            TableUtils.createTable(connectionSource, ImagesIn.class);
            TableUtils.createTable(connectionSource, DynamicFollow.class);
            TableUtils.createTable(connectionSource, ClassifyCommon.class);
            TableUtils.createTable(connectionSource, AtStar.class);
            TableUtils.createTable(connectionSource, AllStar.class);
        } catch (SQLException e) {
            Log.e(TAG, "创建表失败.", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // SQLite leaves foreign-key enforcement off for each new connection, so it is switched on
        // in onOpen every time.
        database.execSQL("PRAGMA foreign_keys=ON;");
    }

    /**
     * 升级数据表: 删除所有表后重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true for ignoreErrors means a table that is absent does not stop the
            // remaining drops. Any upgrade, for example from 3 to 4, therefore wipes all data,
            // including UserInfo.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, ImageNews.class, true);
            TableUtils.dropTable(connectionSource, ImagesIn.class, true);
            TableUtils.dropTable(connectionSource, DynamicFollow.class, true);
            TableUtils.dropTable(connectionSource, ClassifyCommon.class, true);
            TableUtils.dropTable(connectionSource, AtStar.class, true);
            TableUtils.dropTable(connectionSource, AllStar.class, true);

            // Reuses onCreate so that the upgraded schema always matches the schema a fresh
            // install would create.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            LogUtils.e(TAG, "删除表失败." + e.toString());
            throw new RuntimeException(e);
        }
    }
}
