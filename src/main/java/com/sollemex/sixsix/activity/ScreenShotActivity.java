/*
 * Previews a captured screen image under a title. On confirm, it composes a taller bitmap with the
 * title, the capture and two footer images, and saves it to the gallery. afterViews takes the
 * capture from ScreenCaptureHolder, decodes the footer images and shows the capture. clickMyView
 * either closes the screen or shows a dialog and saves the composed image; on failure it shows a
 * toast and switches the dialog to the error type. The dialog's rightCompleteDialog callback
 * closes the activity.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.capture.ScreenCaptureHolder;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_screenshot)
public class ScreenShotActivity extends BaseActivity implements SweetAlertDialog.DisplayCallBack{

    @ViewById(R.id.six_shot_cancle)
    TextView shotcancle;
    @ViewById(R.id.six_shot_yes)
    TextView shotyes;
    @ViewById(R.id.six_shot_title)
    TextView shotitle;
    @ViewById(R.id.six_shot_image)
    ImageView shotimage;

    private Bitmap btimap;
    private Bitmap shotbitmap;
    private Bitmap shotbitmapRight;
    /**
     * Footer image heights, converted from px to dp in afterViews. createBitmap uses them as pixel
     * offsets.
     */
    private int shotbitmapHeight;
    private int shotbitmapRightHeight;

    private String titleStr;

    private SweetAlertDialog dia;

    @AfterViews
    void afterViews() {
        // Requires a "title" extra. The same string is drawn again into the saved image.
        titleStr=getIntent().getExtras().getString("title");
        shotitle.setText(titleStr);
        btimap = ScreenCaptureHolder.getCapturedBitmap();
        shotbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_bottom);
        shotbitmapHeight = DisplayUtils.pxToDp(this, shotbitmap.getHeight());
        shotbitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.detail_code);
        shotbitmapRightHeight = DisplayUtils.pxToDp(this, shotbitmapRight.getHeight());
        // With no capture the image view stays empty, and createBitmap later returns null.
        if (btimap != null) {
            shotimage.setImageBitmap(btimap);
        }
    }

    @Click({R.id.six_shot_cancle, R.id.six_shot_yes})
    public void clickMyView(View v) {
        switch (v.getId()){
            case R.id.six_shot_cancle:
                this.finish();
                break;
            case R.id.six_shot_yes:
                dia=new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE,this)
                        .setTitleText("6666");
                dia.show();
                // The dialog is shown before saving, so its animation plays for either outcome.
                if(BitmapUtils.saveBitmapToGallery(this,createBitmap(btimap))){
                   if(dia!=null){
                       dia.playAnimation();
                   }
                }else{
                    MessageUtils.showToastTextLong(this,"保存失败");
                    if(dia!=null){
                        dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        dia.playAnimation();
                    }
                }
                break;
        }
    }

    private Bitmap createBitmap(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        //common text part
        int shotTitileH=shotitle.getHeight();
        // Canvas height is the capture height plus the title view height plus 40 dp. A 1080x1600
        // capture, a 120 px title and 40 dp at 3x density give 1600 + 120 + 120 = 1840 px.
        Bitmap story = Bitmap.createBitmap(width, height + shotTitileH+ DisplayUtils.dpToPx(this,40.0F), Bitmap.Config.ARGB_8888);
        Canvas storyCanvas = new Canvas(story);
        TextPaint p = new TextPaint();
        p.setColor(getResources().getColor(R.color.six_text));
        p.setTextSize(DisplayUtils.dpToPx(this,16.0F));
        p.setAntiAlias(true);

        // The title is drawn on its own screen-wide bitmap, as tall as the title view. It is
        // wrapped to the view's width and shifted 10 dp right.
        Bitmap shotTitle = Bitmap.createBitmap(DisplayUtils.getScreenWidth(this), shotTitileH, Bitmap.Config.ARGB_8888);
        Canvas shotCanvas = new Canvas(shotTitle);
        StaticLayout layout = new StaticLayout(
                titleStr, p, shotitle.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        shotCanvas.translate(DisplayUtils.dpToPx(this,10.0F), 0);
        layout.draw(shotCanvas);

        storyCanvas.drawBitmap(shotTitle, 0, 0, null);
        // The capture is drawn 10 px below the title bitmap.
        storyCanvas.drawBitmap(bmp, 0, shotTitileH + 10, null);
        // The bottom image starts 10 dp from the left. Its top is below the capture and title,
        // offset further by its dp height used as pixels.
        storyCanvas.drawBitmap(shotbitmap, DisplayUtils.dpToPx(this,10.0F), height + shotTitileH + shotbitmapHeight, null);
        // The right image sits 10 dp from the screen's right edge. Its top is capture height plus
        // title height, minus its own dp height, plus twice the bottom image's dp height.
        storyCanvas.drawBitmap(shotbitmapRight, DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this,10.0F) - shotbitmapRight.getWidth(), height + shotTitileH-shotbitmapRightHeight+shotbitmapHeight*2, null);
        storyCanvas.save(Canvas.ALL_SAVE_FLAG);
        storyCanvas.restore();
        return story;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public void rightCompleteDialog() {
        this.finish();
    }
}
