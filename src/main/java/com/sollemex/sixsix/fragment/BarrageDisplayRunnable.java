/*
 * Shows one barrage on the danmu layer of a SixImageNewsDetailFragment each time it runs, reached
 * through the BarrageLoopRunnable that queues it on the UI thread. It advances the fragment's
 * shared barrageIndex cyclically and builds a styled TextView at the barrage's relative position.
 * It then starts paired fade-in and fade-out animators whose listeners later detach the view. Each
 * shown view is recorded with both animators in barrageAnimatorList so the fragment can reach
 * them.
 */
package com.sollemex.sixsix.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.EachBarrageItem;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DisplayUtils;

class BarrageDisplayRunnable implements Runnable {
    final BarrageLoopRunnable loop;

    BarrageDisplayRunnable(BarrageLoopRunnable loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        TextView barrageText;
        // A zero count skips the pass entirely, which also keeps the modulo below from dividing by
        // zero.
        if (this.loop.fragment.barrageCount > 0) {
            // The index advances cyclically: with barrageCount 4 and barrageIndex 3 the next index
            // is 0, so the list repeats from the start.
            this.loop.fragment.barrageIndex = (this.loop.fragment.barrageIndex + 1) % this.loop.fragment.barrageCount;
            int index = this.loop.fragment.barrageIndex % this.loop.fragment.barrageCount;
            if (!this.loop.fragment.barrages.isEmpty()) {
                Barrage barrage = this.loop.fragment.barrages.get(index);
                barrageText = new TextView(this.loop.fragment.activity);
                // The width is capped at 150 dp, converted to pixels for this display.
                barrageText.setMaxWidth(DisplayUtils.dpToPx(this.loop.fragment.activity, 150.0f));
                barrageText.setClickable(true);
                // LinkMovementMethod makes links in the formatted text respond to taps, while
                // setFocusable(false) keeps the view from taking focus.
                barrageText.setMovementMethod(LinkMovementMethod.getInstance());
                barrageText.setFocusable(false);
                barrageText.setText(BarrageTextFormatter.format(this.loop.fragment.activity, barrage.getContent(), this.loop.fragment.imageId));
                barrageText.setTextColor(Color.parseColor("#FFFFFF"));
                barrageText.setBackgroundResource(R.drawable.corner_barrage);
                int screenWidth = this.loop.fragment.danmu.getWidth();
                int screenHeight = this.loop.fragment.danmu.getHeight();
                // barrage position is stored relative to the layer size
                int x = (int) (Float.valueOf(barrage.getXAxis()).floatValue() * ((float) screenWidth));
                // The axis strings must parse as floats, or Float.valueOf throws. An xAxis of
                // "0.5" on an 800 px wide layer gives x = 400.
                int y = (int) (Float.valueOf(barrage.getYLine()).floatValue() * ((float) screenHeight));
                // -2 is WRAP_CONTENT for both width and height, and x and y set the absolute
                // offset.
                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(-2, -2, x, y);
                this.loop.fragment.danmu.addView(barrageText, lp);
                EachBarrageItem each = new EachBarrageItem();
                each.setBarrageText(barrageText);
                each.setStarttime(System.currentTimeMillis());
                ObjectAnimator show = ObjectAnimator.ofFloat(barrageText, "alpha", 0.0f, 1.0f);
                show.setDuration(1000);
                show.addListener(new BarrageShowListener(this, barrageText));
                show.start();
                each.setStartanimator(show);
                // Both animators start together, so the text fades in over the first second, stays
                // fully opaque until 5 s, and is transparent at 6 s, when BarrageHideListener
                // runs.
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(barrageText, "alpha", 1.0f, 0.0f);
                BarrageHideListener barrageHide = new BarrageHideListener(this, barrageText);
                fadeOut.setDuration(1000);
                fadeOut.setStartDelay(5000);
                fadeOut.addListener(barrageHide);
                fadeOut.start();
                each.setStopanimator(fadeOut);
                // This entry is what BarrageHideListener searches for and removes when the
                // fade-out ends while playing.
                this.loop.fragment.barrageAnimatorList.add(each);
            }
        }
    }
}
