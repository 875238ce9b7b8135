/*
 * Answers connection state and type from the active network, asking ConnectivityManager afresh on
 * every call.
 */
package com.sollemex.sixsix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from ConnectivityManager.
 */
public class NetworkCallbackProvider {

    private NetworkCallbackProvider() {
    }

    public static boolean getConnectionState(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // No active network counts as disconnected, as does a network that exists but is not yet
        // connected.
        return null != info && info.isConnected();
    }

    /**
     * A ConnectivityManager.TYPE_* value, or -1 without a network.
     */
    public static int getConnectionType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return null == info ? -1 : info.getType();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each call queries anew, so two calls in a row can see different networks if it changes
        // between them.
        return cm.getActiveNetworkInfo();
    }
}
