/*
 * Lets the user drag a text "barrage" over a picture and submit it together with its position as
 * fractions of the picture's size. startAction packs the arguments into one Bundle; AfterInject
 * unpacks them before any view exists, and AfterViews then sizes the picture by type and shows the
 * text. onTouch moves the text by changing its margins, and the submit button leads to
 * sendMessage, which starts one request chosen by type. onParams turns the current margins into
 * the x and y fractions and builds the request fields; onSuccess reuses those same x and y, builds
 * a Barrage and posts it on the EventBus.
 */
package com.sollemex.sixsix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Response.ResponseBarrageGeneral;
import com.sollemex.sixsix.model.Response.ResponseBarrageGeneral.ResultBarrage;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog.DisplayCallBack;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated by the generated subclass SendBarrageActivity_, so this class must be
 * started through that subclass.
 */
@EActivity(R.layout.activity_send_danmu)
public class SendBarrageActivity extends BaseActivity implements View.OnTouchListener, DisplayCallBack {

    /**
     * Background picture; its on-screen size is the reference for both the drag limits and the x/y
     * fractions.
     */
    @ViewById(R.id.image) ImageView ivBarrageBg;
    /**
     * The draggable text; its RelativeLayout margins are its position.
     */
    @ViewById(R.id.danmu) TextView tvBarrage;
    @ViewById(R.id.rootView) RelativeLayout rlBarrageRoot;

    /**
     * The key under which startAction stores the whole argument Bundle, for example
     * "SendBarrageActivity".
     */
    final public static String SB_BUNDLE= SendBarrageActivity.class.getSimpleName();

    public static final String SB_TOPIC_ID = "topicId";
    public static final String SB_IMAGE_ID = "imageId";
    public static final String SB_IMAGE_URL = "imageUrl";
    public static final String SB_MESSAGE = "message";
    public static final String SB_BARRAGE_TYPE = "barrage_type";
    public static final String SB_POSITION = "position";
    public static final String SB_SOURCE = "source";

    /**
     * Per-type request tags, for example "SendBarrageActivity" + 1 gives "SendBarrageActivity1";
     * onDestroy cancels all three.
     */
    public static final String REQUEST_TAG_SIX= SendBarrageActivity.class.getSimpleName() + 1;
    public static final String REQUEST_TAG_GIRL= SendBarrageActivity.class.getSimpleName() + 2;
    public static final String REQUEST_TAG_ORI= SendBarrageActivity.class.getSimpleName() + 3;

    /**
     * One of the SB_TYPE_* values; it picks the picture's shape in AfterViews and the request in
     * sendMessage.
     */
    private int type;
    private String topicId;
    private String imageId;
    private String imageUrl;
    private String message;
    /**
     * Passed through unchanged into the posted Barrage, along with source.
     */
    private int positon;
    private int source;
    private AtStarApi barrageServer;
    private SweetAlertDialog sadDialog;
    /**
     * Fractions of the picture's width and height; onParams sets them and onSuccess reads them
     * back, so they hold the values of the last request built.
     */
    private double x;
    private double y;
    /**
     * Used both as the picture width for the six and girl types and as the right edge limit while
     * dragging.
     */
    int screenWidth;

    /**
     * SB_TYPE_ORI has no case in the AfterViews size switch, so that picture keeps the size from
     * the layout.
     */
    public final static int SB_TYPE_SIX = 1;
    public final static int SB_TYPE_GILR = 2;
    public final static int SB_TYPE_ORI = 3;

    /**
     * Flags that tell onParams and onSuccess which request they are handling; they are kept apart
     * from the SB_TYPE_* values even though the numbers match.
     */
    public final static int REQUEST_FLAG_SIX = 1;
    public final static int REQUEST_FLAG_GIRL = 2;
    public final static int REQUEST_FLAG_ORI = 3;

    /**
     * Stays true until the first ACTION_MOVE; while it is true, submit asks before sending at the
     * default spot.
     */
    private boolean isInitPosition = true;

    /**
     * Runs from the generated init_ before super.onCreate, so no views exist yet. If the intent
     * carries no bundle, the NullPointerException is caught and the fields stay null or 0; a type
     * of 0 matches no request in sendMessage.
     */
    @AfterInject
    void AfterInject(){
        try{
            this.barrageServer = new AtStarApi(this);
            this.screenWidth = DisplayUtils.getScreenWidth(this);
            Bundle mBundle = getIntent().getBundleExtra(SB_BUNDLE);
            this.topicId = mBundle.getString(SB_TOPIC_ID);
            this.imageId = mBundle.getString(SB_IMAGE_ID);
            this.imageUrl = mBundle.getString(SB_IMAGE_URL);
            this.message = mBundle.getString(SB_MESSAGE);
            this.type = mBundle.getInt(SB_BARRAGE_TYPE);
            this.positon = mBundle.getInt(SB_POSITION);
            this.source = mBundle.getInt(SB_SOURCE);

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Targets the generated SendBarrageActivity_ so that AfterInject and AfterViews are run; every
     * argument travels in one Bundle under SB_BUNDLE.
     */
    public static void startAction(Context context, String topicId, String imageId
                                    , String imageUrl,String message,int barrageType
                                    , int position, int source) {
        final Intent mIntent = new Intent(context, SendBarrageActivity_.class);
        final Bundle mBundle = new Bundle();
        mBundle.putString(SB_TOPIC_ID, topicId);
        mBundle.putString(SB_IMAGE_ID, imageId);
        mBundle.putString(SB_IMAGE_URL, imageUrl);
        mBundle.putString(SB_MESSAGE, message);
        mBundle.putInt(SB_BARRAGE_TYPE, barrageType);
        mBundle.putInt(SB_POSITION, position);
        mBundle.putInt(SB_SOURCE, source);
        mIntent.putExtra(SB_BUNDLE, mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Runs once the generated subclass has bound the views. Its effects are the 150 dp text width,
     * the picture size, the image load and the success dialog.
     */
    @AfterViews
    void AfterViews(){

        // A 150 dp limit makes long text wrap instead of running past the picture.
        tvBarrage.setMaxWidth(DisplayUtils.dpToPx(this, 150f));
        CharSequence cs = BarrageTextFormatter.format(this,message, "");
        tvBarrage.setText(cs );
        tvBarrage.setOnTouchListener(this);
        ViewGroup.LayoutParams params = ivBarrageBg.getLayoutParams();


        // Six pictures become 4:3, so a 1080 px wide screen gives 1080 x 810. Girl pictures become
        // square, so 1080 x 1080.
        switch (type) {
            case SB_TYPE_SIX:
                params.width = screenWidth;
                params.height = (int) (screenWidth * 0.75);
                break;
            case SB_TYPE_GILR:
                params.width = screenWidth;
                params.height = screenWidth;
                break;
            default:
                break;
        }
        ivBarrageBg.setLayoutParams(params);
            // ImageLoader fills the view later; the size set above does not wait for the image.
            ImageLoader.getInstance().displayImage(imageUrl, ivBarrageBg);
        // Posted to the view's queue, so it runs after this method returns rather than inline.
        ivBarrageBg.post(new BarrageLayoutPoster(this));
        // One dialog is reused for every send. sendMessage shows it, the callbacks switch it to
        // error or play it, and its completion calls rightCompleteDialog.
        sadDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this);
        sadDialog.setTitleText("6666");
    }

    /**
     * Drags the text using raw screen coordinates. On DOWN it stores the finger's offset from the
     * current margins, for example rawX 300 with leftMargin 40 gives xPix 260. On MOVE the new
     * margin is the finger minus that offset, so a move to rawX 350 gives leftX 90. Returning true
     * claims the gesture, so later MOVE events keep coming.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The picture's top and bottom are read at each DOWN; bottom - top is its height
                // and sets the lowest allowed text bottom.
                top = ivBarrageBg.getY();
                bottom = ivBarrageBg.getY() + ivBarrageBg.getHeight();
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            xPix = x_cord - lParams.leftMargin;
            yPix = y_cord - lParams.topMargin;
            break;

            case MotionEvent.ACTION_MOVE:
                // Any move clears the flag, even one the bounds check below rejects.
                isInitPosition = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                int topY = y_cord - yPix;
                int bottomY = topY + tvBarrage.getHeight();
                int leftX = x_cord - xPix;
                int rightX = leftX + tvBarrage.getWidth();
                // only move the text while it stays inside the image area
                if (leftX >= 0 && topY >= 0 && bottomY <= bottom - top && rightX <= screenWidth) {
                    params.leftMargin = x_cord - xPix;
                    params.topMargin = y_cord - yPix;
                    v.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // The root is invalidated for every event, not just for accepted moves.
        rlBarrageRoot.invalidate();
        return true;
    }

    /**
     * Swaps the inclusive range start..end of message for a bitmap span; start 2, end 5 covers
     * substring(2, 6), four characters. Ranges where start is not below end are left alone.
     */
    private void changeStingToImage(int start, int end, SpannableString spanstr) {
        if (start == end)
            return;
        if (start > end)
            return;
        String str = message.substring(start, end + 1);
        Bitmap bitmap_name = getNameBitmap(str);
        spanstr.setSpan(new BitmapImageSpan(this, 1, bitmap_name), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws the text in the blue button colour at 14 dp into a bitmap as wide as the measured text
     * and as tall as its bounds. The baseline sits at height minus bounds.bottom so descenders
     * stay inside. Text with zero width or height would make createBitmap throw.
     */
    private Bitmap getNameBitmap(String atstr) {
        Paint textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.blue_font_color_btn_bg));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.dpToPx(this, 14f));
        Rect textRect = new Rect();
        textPaint.getTextBounds(atstr, 0, atstr.length(), textRect);
        Bitmap textBitmap = Bitmap.createBitmap((int) (textPaint.measureText(atstr)), textRect.height(),
                Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textBitmap);
        textCanvas.drawText(atstr, textRect.left, textRect.height() - textRect.bottom, textPaint);
        return textBitmap;
    }

    /**
     * Drag state from the last ACTION_DOWN: the finger-to-margin offsets and the picture's
     * vertical bounds.
     */
    private int xPix;
    private int yPix;
    private float top;
    private float bottom;

    /**
     * Back returns result code 100 with the extra "position" = "1" before finishing.
     */
    @Click({R.id.btn_back,R.id.btn_submit})
    void onClick(View v){
        switch (v.getId()){

            case  R.id.btn_back:
                Intent i = new Intent();
                i.putExtra("position","1");
                setResult(100,i);
                finish();
                break;

            case R.id.btn_submit:
                // At the untouched start position the user confirms first; after any drag the
                // request goes straight out.
                if (isInitPosition) {
                    MessageUtils.showCustomConfirmDialog(this,"默认位置发送?","你可以通过拖动,选择你想要的位置",null,
                            "取消",new SendBarrageClickListener(this)
                            ,"确定");

                } else {
                    sendMessage();
                }
                break;
        }
    }

    /**
     * Paired with onPageStart in onResume so analytics time each visit to this page.
     */
    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    /**
     * The dialog is shown before the request starts. Six and ori both call createComment, and girl
     * calls createBarrage. Only one branch can match, and any other type shows the dialog but
     * sends nothing.
     */
    void sendMessage(){
        if (sadDialog != null) {
            sadDialog.show();
        }
        if (SB_TYPE_SIX == type) {
            barrageServer.createComment(REQUEST_TAG_SIX, REQUEST_FLAG_SIX);
        }
        if (SB_TYPE_GILR == type) {
            barrageServer.createBarrage(REQUEST_TAG_GIRL, REQUEST_FLAG_GIRL);
        }

        if (SB_TYPE_ORI == type) {
            barrageServer.createComment(REQUEST_TAG_ORI, REQUEST_FLAG_ORI);
        }
    }


    /**
     * All three tags are cancelled whichever one was used, so no request left running delivers a
     * callback to this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        barrageServer.cancelAll(REQUEST_TAG_SIX);
        barrageServer.cancelAll(REQUEST_TAG_GIRL);
        barrageServer.cancelAll(REQUEST_TAG_ORI);
    }

    @Override
    public void releaseObj() {
    }

    /**
     * Each fraction is margin divided by picture size, for example leftMargin 270 over width 1080
     * gives 0.25, and topMargin 405 over height 810 gives 0.5. The float result is widened to
     * double and sent as a string. A picture width or height of 0 gives Infinity or NaN.
     */
    @Override
    public Map<String, Object> onParams(int flag) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBarrage.getLayoutParams();

        x  =(float)params.leftMargin / ivBarrageBg.getWidth();
        y = (float)params.topMargin / ivBarrageBg.getHeight();

        Map<String, Object> params_ = super.onParams(flag);
        params_.put("content",message);
        params_.put("uid", SettingsStore.getInstance().getUid());
        params_.put("imageId",imageId);
        params_.put("x_axis",""+x);
        params_.put("y_line",""+y);
        // The girl request sends topicId under the key "grilsId"; the other two send it as
        // "topicId".
        switch (flag) {
            case REQUEST_FLAG_SIX:
                params_.put("topicId",topicId);
                break;
            case REQUEST_FLAG_GIRL:
                params_.put("grilsId",topicId);
                break;
            case REQUEST_FLAG_ORI:
                params_.put("topicId",topicId);
                break;
            default:
                break;
        }
        return params_;
    }

    @Override
    public void onFailure(Exception exception, int flag) {
        if(sadDialog!=null) {
            sadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            sadDialog.playAnimation();
        }
        MessageUtils.showNetworkErrorToast(SendBarrageActivity.this);
    }

    /**
     * Null or empty responses do nothing, which leaves the dialog in its loading state. The
     * response is parsed twice, first for its code and then, on code 0, for the ids. Code 1031
     * means sensitive words, and any other code shows the network error toast.
     */
    @Override
    public void onSuccess(Object obj, int flag, boolean bool) {
        super.onSuccess(obj, flag, bool);
        if (obj != null) {
            String response = obj.toString();
            if (StringUtils.isNotEmpty(response)) {
                ResponseRoot responseRoot = new Gson().fromJson(response, ResponseRoot.class);
                if(responseRoot.getCode()==0){
                    ResponseBarrageGeneral barrage =  new Gson().fromJson(response, ResponseBarrageGeneral.class);
                    ResultBarrage resultBarrage = barrage.getResult();
                    Barrage newBarrage = new Barrage();
                    newBarrage.setContent(message);
                    newBarrage.setImageId(imageId);
                    newBarrage.setUid(SettingsStore.getInstance().getUid());
                    newBarrage.setXAxis(""+x);
                    newBarrage.setYLine(""+y);
                    newBarrage.setPosition(positon);
                    newBarrage.setSource(source);
                    // Girl requests take the id from barrageId, the other two from commentId.
                    switch (flag) {
                        case REQUEST_FLAG_GIRL:
                            newBarrage.setId(resultBarrage.getBarrageId());
                            com.umeng.analytics.MobclickAgent.onEvent(this, "following_talk_sent");
                            com.umeng.analytics.MobclickAgent.onEvent(this, "all_talk_sent");
                            break;
                        case REQUEST_FLAG_SIX:
                            newBarrage.setId(resultBarrage.getCommentId());
                            com.umeng.analytics.MobclickAgent.onEvent(this, "6666_talk_sent");
                            com.umeng.analytics.MobclickAgent.onEvent(this, "all_talk_sent");
                            break;
                        case REQUEST_FLAG_ORI:
                            newBarrage.setId(resultBarrage.getCommentId());
                            com.umeng.analytics.MobclickAgent.onEvent(this, "6666_talk_sent");
                            com.umeng.analytics.MobclickAgent.onEvent(this, "all_talk_sent");
                            break;

                    }

                    if(sadDialog!=null) {
                        sadDialog.playAnimation();
                    }
                    // Posts the new Barrage to EventBus subscribers; its x and y are the values
                    // sent in the request.
                    de.greenrobot.event.EventBus dd = de.greenrobot.event.EventBus.getDefault();
                    dd.post(newBarrage);
                }else if(1031==responseRoot.getCode()){
                    if(sadDialog!=null) {
                        sadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        sadDialog.playAnimation();
                    }
                    MessageUtils.showToastTextLong(this,"内容包含敏感词");
                } else {
                    if(sadDialog!=null) {
                        sadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        sadDialog.playAnimation();
                    }
                    MessageUtils.showNetworkErrorToast(this);
                }
            }
        }
    }

    /**
     * Called back by the success dialog; it closes the screen.
     */
    @Override
    public void rightCompleteDialog() {
        finish();
    }

}
