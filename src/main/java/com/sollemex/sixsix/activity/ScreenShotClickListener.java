/*
 * Passes each click on its view to the activity's clickMyView, so the screenshot screen's click
 * handling stays in that one method.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

/**
 * 处理截屏点击事件
 */
class ScreenShotClickListener
    implements View.OnClickListener
{


    final ScreenShotActivity_ screenShotActivity;

    ScreenShotClickListener(final ScreenShotActivity_ screenShotActivity){

        this.screenShotActivity = screenShotActivity;

    }

    @Override
    public void onClick(View view){

        screenShotActivity.clickMyView(view);

    }

}
