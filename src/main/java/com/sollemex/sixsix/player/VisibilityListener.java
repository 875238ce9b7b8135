package com.sollemex.sixsix.player;

/**
 * interface to check the player's visibility;
 */
public interface VisibilityListener {
    //check the view's current visibility;
   public void onVisibilityChanged(boolean isViewVisible,int height);
}
