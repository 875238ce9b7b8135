/*
 * A Callable that AllStarApi.replaceAllStars passes to Dao.callBatchTasks. call creates one row
 * for each element of stars, in list order, and returns null. The first SQLException stops the
 * loop and propagates out of callBatchTasks to the caller's catch.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.model.Table.AllStar;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class AllStarInsertTask implements Callable {

    final AllStarApi api;

    final List stars;

    final Dao dao;

    AllStarInsertTask(AllStarApi api, List stars, Dao dao) {
        this.api = api;
        this.stars = stars;
        this.dao = dao;
    }

    public Void insertAll() throws SQLException {
        for (AllStar star : (List<AllStar>) stars) {
            dao.create(star);
        }
        return null;
    }

    @Override
    public Object call() throws SQLException {
        return insertAll();
    }

}
