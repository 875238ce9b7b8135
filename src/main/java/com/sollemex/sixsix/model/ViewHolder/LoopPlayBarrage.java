/*
 * Runs on the holder's executor and keeps showing barrages from the holder's shared list, one step
 * per pass. Each pass advances barrageIndex modulo barrageCount. It then posts a UI runnable that
 * adds a TextView at the barrage's relative position, fades it in over 1 s, fades it out after 5 s
 * and removes it. The pass ends with a sleep, which is longer after the last entry of a short
 * list. The loop stops when interrupted by pause() or releaseObj(), or when the holder's
 * isNoticePauseOrPlay is false.
 */
package com.sollemex.sixsix.model.ViewHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DisplayUtils;

/**
 * A holder creates one instance and resubmits it for each playback.
 */
class LoopPlayBarrage implements Runnable {

    final DynamicFollowViewHolder holder;

    LoopPlayBarrage(DynamicFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The loop ends when isNoticePauseOrPlay turns false or the task is cancelled.
        while (holder.isNoticePauseOrPlay) {
            // Count is read once per pass. Example: count 3, index 0 becomes 1; with count 0 the
            // index is left as is.
            final int count = holder.barrageCount;
            if (count > 0) {
                holder.barrageIndex = (holder.barrageIndex + 1) % count;
            }
            // The index shown in this pass is captured, so the UI runnable and the sleep below use
            // the same value.
            final int shown = holder.barrageIndex;
            ((Activity) holder.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (holder.barrageCount > 0) {
                        // Reduced modulo the count at UI time in case the list changed. After
                        // pause() the count is 0 and nothing is added.
                        int index = shown % holder.barrageCount;
                        if (!holder.barrages.isEmpty()) {
                            Barrage barrage = holder.barrages.get(index);

                            final TextView view = new TextView(holder.context);
                            view.setTextSize(13);
                            view.setMaxLines(4);
                            view.setMaxWidth(DisplayUtils.dpToPx(holder.context , 150));
                            view.setClickable(true);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setFocusable(false);
                            view.setText(BarrageTextFormatter.format(holder.context
                                    ,barrage.getContent()
                                    ,barrage.getImageId()));
                            view.setTextColor(Color.parseColor("#FFFFFF"));
                            view.setBackgroundResource(R.drawable.barrage_bg);
                            // Both fractions are scaled by screen width, matching the square
                            // container. Example: xAxis 0.5 on a 1080 px screen gives a 540 px
                            // left margin.
                            float xAxis = Float.valueOf(barrage.getXAxis());
                            float yLine = Float.valueOf(barrage.getYLine());
                            int leftDistance = (int) (xAxis * holder.widthWindows);
                            int topDistance = (int) (yLine * holder.widthWindows);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                                    ,FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.leftMargin = leftDistance;
                            lp.topMargin = topDistance;

                            holder.flBarrageContainer.addView(view, lp);

                            //淡入动画效果展现后的保持状态
                            ObjectAnimator fadeInOutAnimal = ObjectAnimator.ofFloat(view,"alpha",0f,1.0f);
                            fadeInOutAnimal.setDuration(1000);
                            //通过监听控制淡入完成后的动画状态 防止动画执行一半停在中途
                            fadeInOutAnimal.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    try {
                                        view.setAlpha(1.0f);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            fadeInOutAnimal.start();

                            ObjectAnimator fadeOutOutAnimal = ObjectAnimator.ofFloat(view,"alpha",1f,0f);
                            fadeOutOutAnimal.setDuration(1000);
                            // The fade-out starts 5 s after start, so the text stays fully opaque
                            // for about 4 s before fading for 1 s and being removed.
                            fadeOutOutAnimal.setStartDelay(5000);
                            //通过监听控制淡出完成后的动画状态 防止动画执行一半停在中途
                            fadeOutOutAnimal.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    try {
                                        view.setAlpha(0.0f);
                                        holder.flBarrageContainer.removeView(view);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            fadeOutOutAnimal.start();
                        }
                    }
                }
            });

            try {
                // Pauses longer after the last entry of a list shorter than 6. Example: count 3 at
                // index 2 sleeps (8-3) = 5 s; every other pass sleeps 1 s.
                if (count < 6
                        && count == shown + 1) {
                    Thread.sleep((8-count) * 1000);
                } else {
                    Thread.sleep(1000);
                }
            } catch (InterruptedException ie) {
                // pause() cancels with an interrupt: end the loop
                return;
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
    }
}
