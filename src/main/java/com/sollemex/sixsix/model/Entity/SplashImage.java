package com.sollemex.sixsix.model.Entity;

import com.sollemex.sixsix.model.Table.ImagesIn;

/**
 * Splash picture scheduled by the server (initial/findInitial); sTime and eTime are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class SplashImage {

    private ImagesIn image;
    private String sTime;
    private String eTime;

    public ImagesIn getImage() {
        return image;
    }

    public String getsTime() {
        return sTime;
    }

    public String geteTime() {
        return eTime;
    }
}
