/*
 * Plays barrages for one FindDetailViewHolder on a background thread. Each pass posts one UI step
 * that advances the holder's barrageIndex, builds a styled TextView for that Barrage, places it in
 * flBarrageContainer and fades it in and out; the thread then sleeps before the next pass. All
 * state lives in the holder, and this loop only reads it except inside the posted step. The holder
 * submits this runnable to its single-thread executor and stops it by cancelling the Future, which
 * interrupts the sleep.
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

class FindDetailLoopPlayBarrage implements Runnable {

    /**
     * Holds all playback state; its context must be an Activity because every pass posts through
     * runOnUiThread.
     */
    final FindDetailViewHolder holder;

    FindDetailLoopPlayBarrage(FindDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // Interruption during the sleep is the other way the loop ends.
        while (holder.isNoticePauseOrPlay) {
            // Read on this thread before posting, so it is the index the UI step is about to show
            // unless it wraps; the sleep below compares it with barrageCount.
            final int shownIndex = holder.barrageIndex + 1;
            ((Activity)holder.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // pause() can reset the count before this step runs, and skipping on zero
                    // avoids a modulo by zero.
                    if (holder.barrageCount > 0) {
                        // Pre-increment then wrap: with barrageCount 4 and barrageIndex 3 the
                        // result is 0; after a reset to 0 the first barrage shown is index 1, or
                        // index 0 when the count is 1.
                        holder.barrageIndex = ++holder.barrageIndex % holder.barrageCount;
                        int position = holder.barrageIndex % holder.barrageCount;
                        if (!holder.barrages.isEmpty()) {
                            Barrage barrage = holder.barrages.get(position);
                            final TextView view = new TextView(holder.context);
                            view.setTextSize(13);
                            /**最多4行*/
                            view.setMaxLines(4);
                            /**设置每行宽度最多150dp，多余自动截断为下一行*/
                            int maxWidth = DisplayUtils.dpToPx(holder.context, 150.0f);
                            view.setMaxWidth(maxWidth);
                            view.setClickable(true);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setFocusable(false);
                            view.setText(BarrageTextFormatter.format(holder.context, barrage.getContent(),barrage.getImageId()));
                            view.setTextColor(Color.parseColor("#FFFFFF"));
                            view.setBackgroundResource(R.drawable.barragestyle);
                            // Coordinates are stored as fractions and both scale by screen width
                            // because the holder sizes the container as a square of that width, so
                            // xAxis 0.25 on a 1080 px screen gives a left margin of 270.
                            float xAxis = Float.valueOf(barrage.getXAxis());
                            float yLine = Float.valueOf(barrage.getYLine());
                            int x = (int) (xAxis * holder.widthWindows);
                            int y = (int) (yLine * holder.widthWindows);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                            );
                            layoutParams.leftMargin = x;
                            layoutParams.topMargin = y;
                            holder.flBarrageContainer.addView(view, layoutParams);
                            // Fade-in and fade-out are started together, so with the exit's 5 s
                            // start delay the view is fully visible from 1 s to 5 s and removed at
                            // about 6 s.
                            ObjectAnimator alphaEntry = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
                            alphaEntry.setDuration(1 * 1000);
                            alphaEntry.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    try {
                                        view.setAlpha(1f);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            alphaEntry.start();

                            ObjectAnimator alphaExit = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
                            alphaExit.setDuration(1 * 1000);
                            alphaExit.setStartDelay(5 * 1000);
                            alphaExit.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    try {
                                        view.setAlpha(0f);
                                        // Removing the view when its fade-out ends keeps the
                                        // container from gaining one child per pass.
                                        holder.flBarrageContainer.removeView(view);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            alphaExit.start();
                        }
                    }
                }
            });
            try {
                // After posting the last barrage of a list shorter than six, the pause stretches
                // to 8 - barrageCount seconds before the cycle restarts; for example, barrageCount
                // 3 and shownIndex 2 sleep 5 s, while other passes are 1 s apart.
                if (holder.barrageCount < 6 && holder.barrageCount == shownIndex + 1) {

                    Thread.sleep(1000 * (8 - holder.barrageCount));
                } else {
                    Thread.sleep(1000 * 1);
                }
            } catch (InterruptedException e) {
                // 被取消时结束循环
                Thread.currentThread().interrupt();
                // Restoring the interrupt flag before returning leaves the cancellation from
                // pause() or shutdownNow() visible to the executor.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
