/*
 * A Callable that AllStarApi.saveStarsBatch runs inside Dao.callBatchTasks. For each given star it
 * loads the stored row whose id equals the star's user_id, copies only the following value onto
 * that row, and writes it back with createOrUpdate, so every other stored column keeps its value.
 * Rows are processed in list order, and the first SQLException ends the loop and propagates out of
 * callBatchTasks.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.model.Table.AllStar;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class AllStarUpdateTask implements Callable {

    final AllStarApi api;

    final List stars;

    final Dao dao;

    AllStarUpdateTask(AllStarApi api, List stars, Dao dao) {
        this.api = api;
        this.stars = stars;
        this.dao = dao;
    }

    public Void updateFollowing() throws SQLException {
        for (AllStar star : (List<AllStar>) stars) {
            String user_id = star.getUser_id();
            AllStar s = (AllStar) dao.queryForId(user_id);
            s.setFollowing(star.getFollowing());
            dao.createOrUpdate(s);
        }
        return null;
    }

    @Override
    public Object call() throws SQLException {
        return updateFollowing();
    }

}
