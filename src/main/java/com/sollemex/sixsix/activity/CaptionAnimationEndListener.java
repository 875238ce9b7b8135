/*
 * Finishes the caption's height animation. Depending on the activity's shouorzhan and isShowScroll
 * flags, it either trims the text to fit maxDescripLine or turns on scrolling.
 */
package com.sollemex.sixsix.activity;

import android.text.Layout;
import android.text.method.ScrollingMovementMethod;
import android.view.animation.Animation;

class CaptionAnimationEndListener implements Animation.AnimationListener {

    final StarImageDetailActivity activity;

    CaptionAnimationEndListener(StarImageDetailActivity activity){
        this.activity =  activity;
    }

    @Override
    public void onAnimationStart( Animation animation ) {}

    @Override
    public void onAnimationEnd( Animation animation ) {
        if ( activity.shouorzhan ) {
            activity.tvImgDesc.setVerticalScrollBarEnabled( true );
            final int maxLine = activity.maxDescripLine;
            // getLayout only returns a layout once the TextView has been laid out, and this code
            // relies on it.
            Layout layout = activity.tvImgDesc.getLayout();
            //计算展开情况下行数的字符串结尾
            int lineEnd = layout.getLineEnd( maxLine - 2 );
            // The substring needs lineEnd inside the current text, which this check guarantees.
            if ( lineEnd <= activity.tvImgDesc.getText().toString().length() ) {
                String text = activity.tvImgDesc.getText().toString().substring( 0 , lineEnd - 1 ) + "...";
                activity.tvImgDesc.setText( text );
                // Returns to the top so the trimmed text starts at its first line.
                activity.tvImgDesc.scrollTo( 0 , 0 );
            }
        } else {
            if ( activity.isShowScroll ) {
                activity.tvImgDesc.setVerticalScrollBarEnabled( true );
                activity.tvImgDesc.setMovementMethod( ScrollingMovementMethod.getInstance() );
            }
        }
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {}
}
