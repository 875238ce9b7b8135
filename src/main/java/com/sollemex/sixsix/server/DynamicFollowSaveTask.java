/*
 * A Callable that DynamicFollowApi.saveFollows runs inside Dao.callBatchTasks. For each follow it
 * overwrites the uid with the current SettingsStore uid, then inserts the row or updates the one
 * with the same id. The passed objects are changed in place, and the first SQLException ends the
 * loop and propagates out of callBatchTasks.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.user.SettingsStore;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class DynamicFollowSaveTask implements Callable {

    final DynamicFollowApi api;

    final List follows;

    final Dao dao;

    DynamicFollowSaveTask(DynamicFollowApi api, List follows, Dao dao) {
        this.api = api;
        this.follows = follows;
        this.dao = dao;
    }

    public Void saveAll() throws SQLException {
        for (DynamicFollow follow : (List<DynamicFollow>) follows) {
            follow.setUid(SettingsStore.getInstance().getUid());
            dao.createOrUpdate(follow);
        }
        return null;
    }

    @Override
    public Object call() throws SQLException {
        return saveAll();
    }

}
