/*
 * Runnable that sets the static StickerView.touchEnabled flag back to true when run.
 */
package com.sollemex.sixsix.view;

class TouchEnabler implements Runnable {
	
	final StickerView stickerView;

    TouchEnabler(StickerView stickerView)
    {
        this.stickerView= stickerView;
    }

    @Override
    public void run() { 	
    	StickerView.touchEnabled = true;
	}
}
