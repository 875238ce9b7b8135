/*
 * Shows one barrage on the UI thread each time it runs. It advances the owning fragment's circular
 * barrage index and builds a white, clickable TextView from that barrage's content and image id.
 * It places the view at the barrage's fractional coordinates scaled by the window width and adds
 * it to the barrage container. Two alpha animators then fade it in and later fade it out, and the
 * fade-out listener removes the view. BarrageTicker posts a new instance on each tick.
 */
package com.sollemex.sixsix.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DisplayUtils;

class BarrageShower implements Runnable {
    final BarrageTicker ticker;

    BarrageShower(final BarrageTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        // 如果没有弹幕数据则不做任何操作
        if (ticker.owner.barrageCount > 0) {
            // 索引自增，如果索引大于长度则循环
            ticker.owner.barrageIndex = (ticker.owner.barrageIndex + 1) % ticker.owner.barrageCount;
            // With barrageCount 3 and a previous index of 2, the index becomes (2 + 1) % 3 = 0, so
            // the cycle starts again at the first barrage.
            final int index = ticker.owner.barrageIndex % ticker.owner.barrageCount;
            // 对当前页面的数据进行判断，如果不为空则显示，否则不做任何处理
            if (!ticker.owner.barrages.isEmpty()) {
                // The list is read at an index bounded by barrageCount, so barrages must hold at
                // least barrageCount entries.
                final Barrage barrage = ticker.owner.barrages.get(index);

                final TextView view = new TextView(ticker.owner.activity);
                view.setMaxWidth(DisplayUtils.dpToPx(ticker.owner.activity, 150.0F));
                // LinkMovementMethod lets links inside the formatted text respond to taps, while
                // setFocusable(false) keeps the view from taking focus.
                view.setClickable(true);
                view.setMovementMethod(LinkMovementMethod.getInstance());
                view.setFocusable(false);
                view.setText(BarrageTextFormatter.format(ticker.owner.activity,
                        barrage.getContent(), barrage.getImageId()));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setBackgroundResource(R.drawable.barrage_background);

                // The coordinates arrive as strings, and Float.valueOf throws
                // NumberFormatException when one is not numeric.
                final float xAxis = Float.valueOf(barrage.getXAxis());
                final float yLine = Float.valueOf(barrage.getYLine());
                // Both margins are scaled by widthWindows. For example, xAxis 0.5 with
                // widthWindows 1080 gives a left margin of 540.
                final int left = (int) (xAxis * ticker.owner.widthWindows);
                final int top = (int) (yLine * ticker.owner.widthWindows);
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = left;
                lp.topMargin = top;

                ticker.owner.flBarrageRoot.addView(view, lp);

                // 逐渐显示，等待5s，逐渐消失
                final ObjectAnimator showAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                        .setDuration(1000);
                showAnim.addListener(new BarrageFadeInListener(this, view));
                showAnim.start();
                final ObjectAnimator hideAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                        .setDuration(1000);
                // The delay counts from this start call. So the view fades in from 0 to 1 s, stays
                // fully opaque from 1 s to 5 s, and is gone at 6 s.
                hideAnim.setStartDelay(5000);
                hideAnim.addListener(new BarrageFadeOutListener2(this, view));
                hideAnim.start();

            }
        }
    }

}
