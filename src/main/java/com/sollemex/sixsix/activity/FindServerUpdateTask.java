package com.sollemex.sixsix.activity;

import android.os.AsyncTask;

import java.util.List;

class FindServerUpdateTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;
    final List servers;

    FindServerUpdateTask(MainActivity activity, List servers) {
        super();
        this.activity = activity;
        this.servers = servers;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs findServer.saveStarsBatch off the UI thread. The result is null and nothing follows on
        // completion.
        activity.findServer.saveStarsBatch(servers);
        return null;
    }
}
