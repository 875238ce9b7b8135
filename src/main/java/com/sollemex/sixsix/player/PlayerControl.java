package com.sollemex.sixsix.player;

/**
 * interface for screen scroll to control the player;
 */
public interface PlayerControl {
    //play the video;
    void play();

    //pause the video;
    void pause();

    //set the image's show height;
    void setImaageShowHeight();

    //enable or disable the swipe screen feature;
    void setScreenScroll(boolean enabled);
}
