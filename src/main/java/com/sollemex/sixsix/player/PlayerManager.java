/*
 * Contract for a player: an autoplay switch, release, and adding or removing PlayerControl
 * listeners.
 */
package com.sollemex.sixsix.player;

public interface PlayerManager {
    void setAutoPlay(boolean autoPlay);
    void release();
    void addListener(PlayerControl listener);
    void removeListener(PlayerControl listener);
}
