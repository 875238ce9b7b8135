package com.sollemex.sixsix.activity;

import android.os.AsyncTask;

import java.util.List;

class FindServerAddTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;
    final List servers;

    FindServerAddTask(MainActivity activity, List servers) {
        super();
        this.activity = activity;
        this.servers = servers;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs findServer.replaceAllStars off the UI thread. The result is null and nothing follows on
        // completion.
        activity.findServer.replaceAllStars(servers);
        return null;
    }
}
