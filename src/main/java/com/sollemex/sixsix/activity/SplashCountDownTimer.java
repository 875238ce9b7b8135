/*
 * Runs the splash screen's countdown. Each tick advances the activity's eyeCount and can swap the
 * splash image; when the countdown finishes, the main activity opens.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.sollemex.sixsix.R;

class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = splashActivity;
    }

    @Override
    public void onFinish() {
        // The splash activity is finished after MainActivity_ starts, so pressing back on the main
        // screen does not return to it.
        this.activity.startActivity(new Intent(this.activity, MainActivity_.class));
        this.activity.finish();
    }

    @Override
    public void onTick(long l) {
        this.activity.eyeCount = this.activity.eyeCount + 1;
        // After 18 ticks, alternate between the two frames on every tick
        if (this.activity.eyeCount > 18) {
            // Even counts show aimi01 and odd counts show aimi02. An OutOfMemoryError while
            // setting the image is caught, and that frame is skipped.
            if (this.activity.eyeCount % 2 == 0) {
                try {
                    this.activity.ivBefore.setImageResource(R.drawable.aimi01);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.activity.ivBefore.setImageResource(R.drawable.aimi02);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
