/*
 * Combines a local DynamicFollow table, scoped to the current uid from SettingsStore, with artist,
 * feed and relation requests sent through the inherited sendRequest and sendPostRequest. Saving
 * goes through DynamicFollowSaveTask, which stamps each row with the current uid. Loading and
 * deleting filter on that same uid, so switching user changes which rows are visible.
 * loadFollowsLocal answers through the callback, while the write methods print exceptions and
 * return nothing.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.user.SettingsStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.List;

public class DynamicFollowApi extends ApiService {

    public DynamicFollowApi(RequestCallback callback) {
        super(callback);
    }

    /**
     * Sorts newest first by created_time. Success and failure both go to the callback, with 0 as
     * the second argument.
     */
    public void loadFollowsLocal() {
        try {
            Dao<DynamicFollow, String> dao = DatabaseHelper.getInstance().getDynamicFollowDao();
            QueryBuilder<DynamicFollow, String> qb = dao.queryBuilder();
            qb.where().eq("uid", SettingsStore.getInstance().getUid());
            qb.orderBy("created_time", false);
            PreparedQuery<DynamicFollow> pq = qb.prepare();
            List<DynamicFollow> data = dao.query(pq);
            callback.onSuccess(data, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e, 0);
        }
    }

    /**
     * Always sends 0 as the numeric argument, so this request has no paging value.
     */
    public void fetchFollowing(String id) {
        sendRequest(0, "v2/feed/following", id, 0, callback);
    }

    public void fetchArtistFeed(String id, int page) {
        sendRequest(0, "v2/artist/feed", id, page, callback);
    }

    /**
     * artistId is used as given as the last path segment; for example "17" gives "v2/artists/17".
     */
    public void fetchArtistById(String uid, int firstIndex, String artistId){
        sendRequest(0, "v2/artists/" + artistId, uid, firstIndex, callback);
    }

    /**
     * Only name is URL-encoded; userId goes into the query as given, and uid is passed to
     * sendRequest separately. Example: name "a b" with userId "5" gives
     * "v2/artist/qname?name=a+b&uid=5". If encoding throws, the raw name is used.
     */
    public void searchArtistByName(String uid, int firstIndex, String name, String userId){
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(0, "v2/artist/qname?name=" + name + "&uid=" + userId, uid, firstIndex, callback);
    }

    /**
     * Runs DynamicFollowSaveTask as one batch. Any exception is printed and not reported to the
     * caller.
     */
    public void saveFollows(final List<DynamicFollow> follows) {
        try {
            Dao<DynamicFollow, String> dao = DatabaseHelper.getInstance().getDynamicFollowDao();
            dao.callBatchTasks(new DynamicFollowSaveTask(this, follows, dao));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only a row that matches both the current uid and userId, so another account's row
     * for the same followed user stays.
     */
    public void deleteFollow(String userId) {
        try {
            Dao<DynamicFollow, String> dao = DatabaseHelper.getInstance().getDynamicFollowDao();
            DeleteBuilder<DynamicFollow, String> delete = dao.deleteBuilder();
            delete.where().eq("uid", SettingsStore.getInstance().getUid())
                    .and().eq("user_id", userId);
            dao.delete(delete.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same call shape as AllStarApi.followStar, but under the v2 path; id and type are passed to
     * sendPostRequest unchanged.
     */
    public void followArtist(String id, int type) {
        sendPostRequest(1, "v2/relation/follow", id, type, callback);
    }

    public void unfollowArtist(String id, int type) {
        sendPostRequest(1, "v2/relation/unfo", id, type, callback);
    }
    
    public void fetchFeedInfo(String id, int page) {
        sendRequest(0, "v1/feed/info", id, page, callback);
    }
    
    /**
     * Sends the same request as AllStarApi.fetchAllStarFeeds.
     */
    public void fetchFeeds(String uid, int lastId) {
        sendRequest(0, "v2/feeds", uid, lastId, callback);
    }
}
