package com.sollemex.sixsix.player;

/**
 * interface to listen to the connection's status;
 */
public interface ConnectionListener {
    /**
     * The new status arrives as an int; onDisConnect carries no status.
     */
    void onConnect(int connectionStatus);
    void onDisConnect();
}
