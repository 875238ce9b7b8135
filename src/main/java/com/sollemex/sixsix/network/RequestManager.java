/*
 * A lazily created, process-wide singleton that holds one Volley RequestQueue built from the
 * application context. getInstance uses double-checked locking on the volatile instance field. The
 * queue is static and also created on first use, and every add and cancel goes through
 * getRequestQueue. Pending requests can be cancelled either by tag or by a RequestFilter.
 */
package com.sollemex.sixsix.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sollemex.sixsix.app.App;

public class RequestManager {
    private static volatile RequestManager instance;
    private static Context context;
    private static     RequestQueue requestQueue;

    private RequestManager(Context context) {
        // context and requestQueue are static fields set through this. The constructor runs once,
        // under the getInstance lock.
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    public static RequestManager getInstance() {
        // The second null check inside the lock stops two threads that passed the first check from
        // each building an instance.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(App.getContext()) ;
                }
            }
        }
        return instance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addRequest(Request<T> req) {
        getRequestQueue().add(req);
    }

    public void cancelRequests(RequestQueue.RequestFilter filter) {
        getRequestQueue().cancelAll(filter);
    }

    public void cancelByTag(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
