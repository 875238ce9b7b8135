/*
 * Runnable whose run does nothing; it stores the given activity but never reads it.
 */
package com.sollemex.sixsix.activity;

class StarPhotoEmptyTaskOne implements Runnable {

    final StarPhotoDetailActivity activity;

    StarPhotoEmptyTaskOne( StarPhotoDetailActivity activity ){
        this.activity =  activity;
    }

    @Override
    public void run() {

    }
}
