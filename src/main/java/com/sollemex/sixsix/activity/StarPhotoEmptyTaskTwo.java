/*
 * Runnable that does nothing when run, holding only the activity passed in.
 */
package com.sollemex.sixsix.activity;

class StarPhotoEmptyTaskTwo implements Runnable{

    final StarPhotoDetailActivity activity;

    StarPhotoEmptyTaskTwo( StarPhotoDetailActivity activity ){
        this.activity =  activity;
    }

    @Override
    public void run() {

    }
}
