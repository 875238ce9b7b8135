/*
 * Draws an image view and an overlay layer into one bitmap, stores it in ScreenCaptureHolder and
 * shows it full screen while an animation flashes, dims and shrinks it. When the whole
 * enter-then-exit sequence ends, the dialog dismisses itself, starts ScreenShotActivity_ with the
 * title extra and then runs the optional finisher. If the image view has no size yet, nothing is
 * stored or shown and only the finisher runs.
 */
package com.sollemex.sixsix.view.screenshot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ScreenShotActivity_;
import com.sollemex.sixsix.view.capture.ScreenCaptureHolder;

/**
 * Screenshot of a picture with its barrages: the picture and the barrage layer over it are drawn
 * into one bitmap, shown with a flash and a shrink, then handed to ScreenShotActivity (with the
 * share title) through ScreenCaptureHolder.
 */
public class ScreenShotDialog extends Dialog {

    /**
     * The flash goes 0 to 1 to 0 over twice this (260 ms) while the shrink runs for 300 ms. The
     * enter set ends with its longest child, at 300 ms, and exit adds 350 ms, so about 650 ms pass
     * before the share screen opens.
     */
    private static final int FLASH_DURATION = 130;
    private static final int SHRINK_DURATION = 300;
    private static final int EXIT_DURATION = 350;

    private final String shareTitle;
    private final View background;
    private final ImageView screenshotView;
    private final View flash;

    public ScreenShotDialog(Context context, String shareTitle) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.shareTitle = shareTitle;
        setContentView(R.layout.global_screenshot);
        background = findViewById(R.id.global_screenshot_background);
        screenshotView = (ImageView) findViewById(R.id.global_screenshot);
        flash = findViewById(R.id.global_screenshot_flash);
    }

    /**
     * Takes the screenshot of image and barrageLayer and plays the animation; then opens the share
     * screen and runs finisher (may be null). With both bars visible the shot drops away at the end,
     * else it fades.
     */
    public void show(final Context context, final Runnable finisher, boolean statusBarVisible,
            boolean navBarVisible, ImageView image, ViewGroup barrageLayer) {
        Bitmap shot = capture(image, barrageLayer);
        // The finisher also runs when no shot is taken, so callers get it on both paths.
        if (shot == null) {
            if (finisher != null) {
                finisher.run();
            }
            return;
        }
        // Stored before the animation, so the activity started at its end can read it.
        ScreenCaptureHolder.setCapturedBitmap(shot);
        screenshotView.setImageBitmap(shot);
        show();

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(
                ObjectAnimator.ofFloat(flash, "alpha", 0f, 1f, 0f).setDuration(FLASH_DURATION * 2),
                ObjectAnimator.ofFloat(background, "alpha", 0f, 0.5f).setDuration(SHRINK_DURATION),
                ObjectAnimator.ofFloat(screenshotView, "scaleX", 1f, 0.8f).setDuration(SHRINK_DURATION),
                ObjectAnimator.ofFloat(screenshotView, "scaleY", 1f, 0.8f).setDuration(SHRINK_DURATION));
        AnimatorSet exit = new AnimatorSet();
        // With both bars visible, the shot shrinks from 0.8 to 0.45 and slides down a third of the
        // screen height while it fades, e.g. 640 px on a 1920 px tall display; otherwise it only
        // fades.
        if (statusBarVisible && navBarVisible) {
            exit.playTogether(
                    ObjectAnimator.ofFloat(screenshotView, "scaleX", 0.8f, 0.45f),
                    ObjectAnimator.ofFloat(screenshotView, "scaleY", 0.8f, 0.45f),
                    ObjectAnimator.ofFloat(screenshotView, "translationY", 0f,
                            screenshotView.getResources().getDisplayMetrics().heightPixels / 3f),
                    ObjectAnimator.ofFloat(screenshotView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0f));
        } else {
            exit.playTogether(ObjectAnimator.ofFloat(screenshotView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0f));
        }
        // A duration set on the AnimatorSet overrides each child's own, so every exit animator
        // runs for 350 ms.
        exit.setDuration(EXIT_DURATION);
        AnimatorSet all = new AnimatorSet();
        // Exit starts only after every enter animator has finished.
        all.playSequentially(enter, exit);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                Intent intent = new Intent(context, ScreenShotActivity_.class);
                intent.putExtra("title", shareTitle);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Runs after startActivity has been called.
                if (finisher != null) {
                    finisher.run();
                }
            }
        });
        all.start();
    }

    /**
     * The image view as shown, with the barrage layer drawn at its place over it; null while the
     * image view has no size.
     */
    private static Bitmap capture(ImageView image, ViewGroup barrageLayer) {
        // A view that is not laid out yet has zero width or height, and createBitmap throws on a
        // zero size.
        if (image.getWidth() <= 0 || image.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        image.draw(canvas);
        // A null layer, or one that is invisible or gone, is skipped, and the shot is the image
        // alone.
        if (barrageLayer != null && barrageLayer.getVisibility() == View.VISIBLE) {
            int[] imageLocation = new int[2];
            int[] layerLocation = new int[2];
            image.getLocationOnScreen(imageLocation);
            barrageLayer.getLocationOnScreen(layerLocation);
            // Shifts by the layer's offset from the image on screen. E.g. a layer at (0, 200) over
            // an image at (0, 150) gives a shift of 50 px down, so the barrages land where they
            // appear over the picture; anything past the bitmap's edges is cut off.
            canvas.translate(layerLocation[0] - imageLocation[0], layerLocation[1] - imageLocation[1]);
            barrageLayer.draw(canvas);
        }
        return bitmap;
    }
}
