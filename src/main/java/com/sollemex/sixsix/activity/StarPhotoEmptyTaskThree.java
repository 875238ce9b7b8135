/*
 * Runnable with an empty run body; the stored activity reference is not read here.
 */
package com.sollemex.sixsix.activity;

class StarPhotoEmptyTaskThree implements Runnable {

    final StarPhotoDetailActivity activity;

    StarPhotoEmptyTaskThree( StarPhotoDetailActivity activity ){
        this.activity =  activity;
    }

    @Override
    public void run() {

    }
}
