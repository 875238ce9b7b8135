package com.sollemex.sixsix.activity;

import android.text.Layout;
import android.view.View;

/**
 * Runs after the caption has been laid out, because it reads the line count and layout. It chooses
 * between an expandable caption, at a fixed collapsed height with the open icon shown, and a plain
 * caption sized to its lines.
 */
class CaptionExpandLayoutTask implements Runnable {

    final StarImageDetailActivity activity;

    /**
     * Pixel height applied to captions longer than four lines.
     */
    final int collapsedHeight;

    CaptionExpandLayoutTask( StarImageDetailActivity activity , int collapsedHeight ) {
        this.activity = activity;
        this.collapsedHeight = collapsedHeight;
    }

    @Override
    public void run() {
        //多于4行设置为可展开，否则按照正常动态调整高度
        int lineCount = activity.tvImgDesc.getLineCount();
        if ( lineCount > 4 ) {
            activity.tvImgDesc.setHeight( collapsedHeight );
            activity.shouorzhan = true;
            activity.ivOpen.setVisibility( View.VISIBLE );
            activity.tvImgDesc.setClickable( true );
        } else {
            activity.shouorzhan = false;
            activity.ivOpen.setVisibility( View.GONE );
            activity.tvImgDesc.setClickable( false );
            activity.tvImgDesc.setLines( lineCount );
        }
        if ( lineCount > 4 ) {
            activity.tvImgDesc.setHeight( collapsedHeight );
            Layout layout = activity.tvImgDesc.getLayout();
            //计算收缩情况下行数的字符串结尾
            int lineEnd = layout.getLineEnd( 3 );
            String text = activity.tvImgDesc.getText().toString().substring( 0 , lineEnd - 1 ) + "...";
            activity.tvImgDesc.setText( text );
        }
    }
}
