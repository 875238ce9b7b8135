/*
 * Reads and writes the local AllStar and ClassifyCommon tables through DAOs taken from the
 * DatabaseHelper singleton, and sends network requests through the inherited sendRequest and
 * sendPostRequest with the callback given to the constructor. Local methods print and swallow
 * exceptions, so callers get null or see no change when a query fails. replaceAllStars must call
 * getFollowingStars and getAtStars before it clears the table, and hands the bulk insert to
 * AllStarInsertTask. saveStarsBatch hands its per-row flag copy to AllStarUpdateTask. In this
 * class, sendRequest calls pass 0 as the first argument and sendPostRequest calls pass 1.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Table.ClassifyCommon;
import com.sollemex.sixsix.network.RequestCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.List;

public class AllStarApi extends ApiService {

    public AllStarApi(RequestCallback callback) {
        super(callback);
    }

    /**
     * Delivers the whole classify table through callback.onSuccess with 0 and false as the extra
     * arguments. Any exception, including one thrown while opening the DAO, goes to
     * callback.onFailure with 0 instead, so exactly one of the two callback methods runs.
     */
    public void loadAllClassify() {
        try {
            Dao<ClassifyCommon, String> dao = DatabaseHelper.getInstance().getClassifyCommonDao();
            List<ClassifyCommon> data = dao.queryForAll();
            callback.onSuccess(data, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e, 0);
        }
    }

    /**
     * Returns the row with the matching id, or null when none matches or when the query throws;
     * the caller cannot tell these two cases apart.
     */
    public ClassifyCommon findClassifyById(String id) {
        try {
            Dao<ClassifyCommon, String> dao = DatabaseHelper.getInstance().getClassifyCommonDao();
            return dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has the same contract as findClassifyById, but for the AllStar table: null for a missing id
     * or a failed query.
     */
    public AllStar findStarById(String id) {
        AllStar star = null;
        try {
            Dao<AllStar, String> dao = DatabaseHelper.getInstance().getAllStarDao();
            star = dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return star;
    }

    /**
     * create only inserts, and a failed insert is printed without being reported to the caller;
     * use updateClassify to change a row that is already stored.
     */
    public void saveClassify(ClassifyCommon classify) {
        try {
            Dao<ClassifyCommon, String> dao = DatabaseHelper.getInstance().getClassifyCommonDao();
            dao.create(classify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void updateClassify(ClassifyCommon classify) {
        try {
            Dao<ClassifyCommon, String> dao = DatabaseHelper.getInstance().getClassifyCommonDao();
            dao.update(classify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a DELETE filtered on the id column, so an id that matches no row deletes nothing.
     * Only SQLException is caught here, so any other exception reaches the caller.
     */
    public void deleteClassify(String id) {
        try {
            Dao<ClassifyCommon, String> dao = DatabaseHelper.getInstance().getClassifyCommonDao();
            DeleteBuilder<ClassifyCommon, String> delete = dao.deleteBuilder();
            delete.where().eq("id", id);
            dao.delete(delete.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void fetchAllStarFeeds(String uid, int lastId) {
        sendRequest(0, "v2/feeds", uid, lastId, callback);
    }

    public void searchArtists(String uid, String keyword, int lastId) {
        try {
            // URL-encodes the keyword as UTF-8 before it goes into the query string, so "a b" is
            // sent as "a+b". If encoding throws, the raw keyword is sent instead.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(0, "v2/artist/suggest?name=" + keyword, uid, lastId, callback);
    }

    public void followStar(String id, int type) {
        sendPostRequest(1, "v1/relation/follow", id, type, callback);
    }

    /**
     * Differs from followStar only in the path; id and type are passed to sendPostRequest
     * unchanged.
     */
    public void unfollowStar(String id, int type) {
        sendPostRequest(1, "v1/relation/unfo", id, type, callback);
    }

    /**
     * Here the numeric argument carries the relation type rather than a last id used for paging.
     */
    public void fetchRelations(String uid, int type) {
        sendRequest(0, "v2/relations", uid, type, callback);
    }

    public void fetchArtistTags(String uid, int lastId) {
        sendRequest(0, "v3/artist/tag", uid, lastId, callback);
    }

    /**
     * clearTable also wipes the following and is_at flags, so they are read into memory first.
     * After the batch insert, each saved star is looked up in the fresh rows with its user_id as
     * the id, and its flag is copied back. Example: if star 42 was followed and the new list
     * contains 42, its new row gets following restored. If the new list lacks 42, the lookup
     * returns null and the star is skipped, so its flag is lost.
     */
    public void replaceAllStars(List<AllStar> stars) {
        try {
            Dao<AllStar, String> dao = DatabaseHelper.getInstance().getAllStarDao();
            // Either snapshot is null if its query failed; the null checks below treat that as
            // nothing to restore.
            List<AllStar> followings = getFollowingStars();
            List<AllStar> atStars = getAtStars();
            TableUtils.clearTable(dao.getConnectionSource(), AllStar.class);
            // The table has already been cleared at this point, so an exception from the batch
            // leaves the old rows gone; the catch below only prints it.
            dao.callBatchTasks(new AllStarInsertTask(this, stars, dao));
            // update following
            if (null != followings && !followings.isEmpty()) {
                for (AllStar star : followings) {
                    String user_id = star.getUser_id();
                    AllStar s = dao.queryForId(user_id);
                    if (null == s) {
                        continue;
                    }
                    s.setFollowing(star.getFollowing());
                    dao.update(s);
                }
            }
            // update at star
            if (null != atStars && !atStars.isEmpty()) {
                for (AllStar star : atStars) {
                    String user_id = star.getUser_id();
                    AllStar s = dao.queryForId(user_id);
                    if (null == s) {
                        continue;
                    }
                    s.setIsAt(star.getIsAt());
                    dao.update(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In one batch, copies the following value from each given star onto the stored row whose id
     * equals that star's user_id; AllStarUpdateTask does the work.
     */
    public void saveStarsBatch(final List<AllStar> following) {
        try {
            final Dao<AllStar, String> dao = DatabaseHelper.getInstance().getAllStarDao();
            dao.callBatchTasks(new AllStarUpdateTask(this, following, dao));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the following column with the string "1". Returns null, not an empty list, when the
     * query throws.
     */
    public List<AllStar> getFollowingStars() {
        DatabaseHelper manager = DatabaseHelper.getInstance();
        List<AllStar> data = null;
        try {
            Dao<AllStar, String> dao = manager.getAllStarDao();
            Where<AllStar, String> where = dao.queryBuilder().where();
            where.eq("following", "1");
            data = dao.query(where.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Matches the key as a substring of cnname or desc: key "ab" becomes the pattern %ab%, so any
     * row containing ab in either column is returned. Returns null if the query throws.
     */
    public List<AllStar> searchStarsLocal(String key) {
        DatabaseHelper manager = DatabaseHelper.getInstance();
        List<AllStar> data = null;
        try {
            Dao<AllStar, String> dao = manager.getAllStarDao();
            Where<AllStar, String> where = dao.queryBuilder().where();
            where.or(where.like("cnname", "%" + key + "%"), where.like("desc", "%" + key + "%"));
            data = dao.query(where.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sets is_at to "1" on the caller's own object first, then inserts it or replaces the stored
     * row with the same id; the object stays changed even if the write fails.
     */
    public void markAtStar(AllStar star) {
        try {
            Dao<AllStar, String> dao = DatabaseHelper.getInstance().getAllStarDao();
            star.setIsAt("1");
            dao.createOrUpdate(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as getFollowingStars, applied to the is_at column. replaceAllStars uses this
     * list to restore the flags after it clears the table.
     */
    public List<AllStar> getAtStars() {
        DatabaseHelper manager = DatabaseHelper.getInstance();
        List<AllStar> data = null;
        try {
            Dao<AllStar, String> dao = manager.getAllStarDao();
            Where<AllStar, String> where = dao.queryBuilder().where();
            where.eq("is_at", "1");
            data = dao.query(where.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Resets is_at to "0" on the rows whose is_at is "1"; the stars themselves stay.
     */
    public void clearAtFlags() {
        try {
            Dao<AllStar, String> dao = DatabaseHelper.getInstance().getAllStarDao();
            UpdateBuilder<AllStar, String> update = dao.updateBuilder();
            update.updateColumnValue("is_at", "0").where().eq("is_at", "1");
            dao.update(update.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
