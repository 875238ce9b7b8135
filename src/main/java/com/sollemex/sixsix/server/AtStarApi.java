/*
 * Keeps a list of AtStar rows for each user in the local database, keyed by the uid that
 * SettingsStore holds for the current login, and forwards comment and barrage calls to the
 * inherited sendPicRequest. loadAtStars and clearAtStars both filter on that uid, so rows saved
 * under a different uid are neither shown nor cleared. Unlike DynamicFollowApi, the local load
 * returns its list directly instead of answering through the callback.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Table.AtStar;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.user.SettingsStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class AtStarApi extends ApiService {

    public AtStarApi(RequestCallback callback) {
        super(callback);
    }

    /**
     * Sorts newest first by at_time and returns null if the query throws. When nobody is logged
     * in, SettingsStore returns "0", so only rows whose uid is "0" match.
     */
    public List<AtStar> loadAtStars() {
        List<AtStar> data = null;
        try {
            Dao<AtStar, String> dao = DatabaseHelper.getInstance().getAtStarDao();
            QueryBuilder<AtStar, String> qb = dao.queryBuilder();
            qb.where().eq("uid", SettingsStore.getInstance().getUid());
            qb.orderBy("at_time", false);
            PreparedQuery<AtStar> pq = qb.prepare();
            data = dao.query(pq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Each of the four request methods passes page as the numeric argument and forwards listener
     * to sendPicRequest unchanged.
     */
    public void fetchComments(String feedId, int page, String... listener) {
        sendPicRequest(0, "comment/findComments", feedId, page, callback, listener);
    }

    public void fetchBarrages(String feedId, int page, String... listener) {
        sendPicRequest(0, "grils/findBarrages", feedId, page, callback, listener);
    }

    /**
     * Inserts the row, or replaces the one with the same id. The row shows up in loadAtStars only
     * if star's uid equals the current SettingsStore uid.
     */
    public void saveAtStar(AtStar star) {
        try {
            DatabaseHelper.getInstance().getAtStarDao().createOrUpdate(star);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the delete has run, even if no row matched, and false only on
     * SQLException.
     */
    public boolean clearAtStars() {
        try {
            Dao<AtStar, String> dao = DatabaseHelper.getInstance().getAtStarDao();
            DeleteBuilder<AtStar, String> delete = dao.deleteBuilder();
            delete.where().eq("uid", SettingsStore.getInstance().getUid());
            dao.delete(delete.prepare());
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void createComment(String feedId, int page, String... listener) {
        sendPicRequest(0, "comment/create", feedId, page, callback, listener);
    }

    public void createBarrage(String feedId, int page, String... listener) {
        sendPicRequest(0, "grils/create", feedId, page, callback, listener);
    }

}
