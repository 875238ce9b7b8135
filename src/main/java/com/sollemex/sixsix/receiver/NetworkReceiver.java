/*
 * Keeps the last known connection state and type in static fields shared by the whole process and
 * refreshes them on each connectivity broadcast. onReceive asks NetworkCallbackProvider for both
 * values, stores them, then calls every registered ConnectionListener, while isConnected can be
 * read at any time.
 */
package com.sollemex.sixsix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollemex.sixsix.player.ConnectionListener;
import com.sollemex.sixsix.util.NetworkCallbackProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE (declared in the manifest), keeps the network
 * state and tells the registered listeners.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Starts true, so isConnected reports a connection until the first broadcast says otherwise.
     */
    private static boolean connected = true;
    private static int type = -1;
    private static final List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();

    public static boolean isConnected() {
        return connected;
    }

    public static void setState(boolean isConnected) {
        connected = isConnected;
    }

    /**
     * The ConnectivityManager.TYPE_* of the active network, -1 for none.
     */
    public static void setState(int connectionType) {
        type = connectionType;
    }

    public static void registerListener(ConnectionListener listener) {
        // Registering the same listener again is ignored, so it is called once per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // State is stored before the loop, so a listener that reads isConnected sees the new
        // value.
        setState(NetworkCallbackProvider.getConnectionState(context));
        setState(NetworkCallbackProvider.getConnectionType(context));
        // Iterates over a copy, so a listener may unregister itself from inside its callback.
        for (ConnectionListener listener : new ArrayList<ConnectionListener>(listeners)) {
            if (connected) {
                listener.onConnect(type);
            } else {
                listener.onDisConnect();
            }
        }
    }
}
