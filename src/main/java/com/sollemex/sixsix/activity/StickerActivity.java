/*
 * Sticker editing screen. afterView decodes the image path from the intent, stretches the image to
 * a screen-width square and shows it in a GPUImageView; onCreate requests sticker groups, and
 * getSitckers turns them into tabs and a horizontal list. Tapping a sticker creates a StickerView
 * for it. next() captures the edit area as editbmp and saves the filtered image; saveBitmap then
 * draws editbmp over a decoded image and hands the composite to EffectActivity. imageView,
 * rlEditImg and sticklist are public static, so they hold whatever the most recently set-up
 * instance assigned.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.StickerAdapter;
import com.sollemex.sixsix.app.ActivityStack;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.Stickers;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseStickerData;
import com.sollemex.sixsix.model.Response.StickerGroup;
import com.sollemex.sixsix.server.StickerListApi;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.HorizontalListView;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickerView;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sticker_edit)
public class StickerActivity extends BaseActivity implements Handler.Callback,View.OnClickListener,RadioGroup.OnCheckedChangeListener,ActionBarClickListener{
	public static StickerView imageView;
	@ViewById(R.id.img_edit_main)
	GPUImageView edit_main;
	@ViewById(R.id.rl_edit_img)
	public static RelativeLayout rlEditImg;
	@ViewById(R.id.lv_sticker_list)
	HorizontalListView lvStickerList;
	@ViewById(R.id.sab_sticker_bar)
	SixActionBar sabStickerBar;
	@ViewById(R.id.rg_tab_group)
	RadioGroup rgTabGroup;
	/**
	 * setSticker sets this to sticklist's size just before creating the view, so the first sticker
	 * gets index 0.
	 */
	int stickNum=-1;
	public Bitmap mBitmap;
	public Bitmap editbmp;
	/**
	 * onCreate replaces this with a new empty list, so a second instance drops the list built by
	 * the first.
	 */
	public static List<StickerView> sticklist;

	public static final String IMAGE_URL="img_url";
	private static final String WEB_URL="webUrl";
	public String imgUrl;
	public static final String PASTER_TYPE="paster_type";
	public int pasterType;
	public static final String ACTIVITY_ID="activity_id";
	public String activityId;
	public String webUrl;

	private List<StickerGroup> stickerGroups;
	private Map<Integer ,List<Stickers>> stickerLists = new HashMap<Integer, List<Stickers>>();
	/**
	 * Backing list of stickerEditAdapter; it is cleared and refilled in place, never replaced, so
	 * the adapter keeps the same reference.
	 */
	private List<Stickers> stickerses = new ArrayList<Stickers>();
	private StickerAdapter stickerEditAdapter;

	public static final int SING_GET_STICKER = 0;
	public static final String REQUEST_STICKERS = "sticker_request";
	public StickerListApi mStickerServer;
	Handler mHandler = null;

	@Override
	public void onClick(View v) {
	}

	public static void startAction(Context from,String imgUrl){
		Intent i=new Intent(from, StickerActivity_.class);
		i.putExtra(IMAGE_URL, imgUrl);
		from.startActivity(i);
	}
	public static void startAction(Context from,String imgUrl,String activityId){
		Intent i=new Intent(from, StickerActivity_.class);
		i.putExtra(IMAGE_URL, imgUrl);
		i.putExtra(ACTIVITY_ID, activityId);
		from.startActivity(i);
	}

	/**
	 * The shorter overloads leave out some extras, and afterView reads each missing one back as 0
	 * (type) or null (strings).
	 */
	public static void startAction(Context from,String imgUrl,String activityId,int type,String webUrl){
		Intent i=new Intent(from, StickerActivity_.class);
		i.putExtra(IMAGE_URL, imgUrl);
		i.putExtra(PASTER_TYPE, type);
		i.putExtra(ACTIVITY_ID, activityId);
		i.putExtra(WEB_URL, webUrl);
		from.startActivity(i);
	}

	@AfterInject
	public void afterInject() {

	}

	@AfterViews
	public void afterView() {
		sabStickerBar.setRightTextColor(getResources().getColor(R.color.title_bar_orange));
		sabStickerBar.setPrsssTextColor(getResources().getColor(R.color.title_bar_orange_press));
		sabStickerBar.setDefaultTextColor(getResources().getColor(R.color.title_bar_orange));
		sabStickerBar.setOnActionBarClickListerner(this);
		rgTabGroup.setOnCheckedChangeListener(this);
		// The edit area becomes a screen-width square, which matches sacleBitmap's output and the
		// width-by-width crop in getViewBitmap.
		RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) rlEditImg.getLayoutParams();
		pm.width = pm.height = DisplayUtils.getScreenWidth(this);
		rlEditImg.setLayoutParams(pm);
		rlEditImg.setOnTouchListener(new ClearStickerSelectionListener(this));
		imageView=new StickerView(this);
		edit_main = (GPUImageView) findViewById(R.id.img_edit_main);
		Intent intent = this.getIntent();
	    imgUrl = intent.getStringExtra(IMAGE_URL);
	    pasterType = intent.getIntExtra(PASTER_TYPE, 0);
	    activityId =intent.getStringExtra(ACTIVITY_ID);
	    webUrl = intent.getStringExtra(WEB_URL);
		// IMAGE_URL must name a decodable file, because sacleBitmap reads mBitmap's size directly.
		mBitmap = BitmapFactory.decodeFile(imgUrl);
		mBitmap=sacleBitmap();
		edit_main.setImage(mBitmap);
		initControlView();
	}

	@Override
	public boolean onActionBarClickListener(int id) {
		// Id 8 finishes the screen with the slide-down transition and id 2 calls next(). Other ids
		// do nothing, and false is returned in every case.
		switch (id) {
		case 8:
			finish();
			overridePendingTransition(R.anim.sticker_back_enter,R.anim.slide_out_down);
			break;
		case 2:
			next();
			break;
		}
		return false;
	}

	Dialog postScalePicDialog;
	
	private void next() {
		// touchEnabled is static, so this stops touch handling on every StickerView at once.
		StickerView.touchEnabled = false;
		if (postScalePicDialog == null) {
    		postScalePicDialog = ActionSheetDialog.create(this, "正在处理中...");
    	}
    	postScalePicDialog.show();
		// Stickers are deselected and redrawn before the drawing-cache capture so they appear
		// unselected in editbmp. Once captured they are hidden.
		for(int i =0;i < sticklist.size();i++){
			sticklist.get(i).selected = false;
			sticklist.get(i).invalidate();
		}
		getViewBitmap();
		StickerView.touchEnabled = false;
		for (int i = 0; i < sticklist.size(); i++) {
			System.out.println(sticklist.get(i));
			sticklist.get(i).selected = false;
			sticklist.get(i).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * If the uri cannot be decoded, the progress dialog is dismissed and the method returns
	 * without going on.
	 */
	final void saveBitmap(String name,Uri uri) {
		 Bitmap mBitmap = BitmapUtils.decodeUri(getContentResolver(), uri);
		if (mBitmap == null) {
			if (postScalePicDialog != null) {
				postScalePicDialog.dismiss();
			}
			return;
		}
		 // The composite takes the decoded image's size and editbmp is drawn unscaled at the
		 // origin. The two line up only when both have the same size, as when both come from the
		 // screen-width square.
		 Bitmap bmp = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(bmp);
		 canvas.drawBitmap(mBitmap, 0f, 0f, null);
		 canvas.drawBitmap(editbmp, 0f, 0f, null);
         EffectActivity.mBitmap = bmp;
		 EffectActivity.setBitmap(bmp);
         EffectActivity.startAction((Context)StickerActivity.this,activityId,pasterType,webUrl);
         overridePendingTransition(R.anim.slide_in_up,R.anim.no_anim);
	}
	
	private void getViewBitmap() {
		rlEditImg.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(rlEditImg.getDrawingCache());
		rlEditImg.destroyDrawingCache();
		int width = rlEditImg.getWidth();
		// Keeps the top-left width-by-width square of the capture; a 1080-wide area yields
		// 1080x1080, so the capture must be at least as tall as it is wide.
		editbmp = Bitmap.createBitmap(bmp, 0, 0, width, width);
		String imgName=System.currentTimeMillis() + ".jpg";
		// The saved file is named after the current time in milliseconds, with a .jpg extension,
		// inside the temp path.
		edit_main.saveToPictures(StoragePaths.getInstance().getTempPath(),imgName,new StickerSaveCallback(this));
	}
	
	private void initControlView() {

		lvStickerList = (HorizontalListView) findViewById(R.id.lv_sticker_list);
		lvStickerList.setBackgroundColor(0);
		stickerEditAdapter = new StickerAdapter(this, stickerses);
		lvStickerList.setAdapter(stickerEditAdapter);
		lvStickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSticker(position);
			}
    	});
	}
	
	/**添加贴纸
	 * @param position  贴纸在列表中的位置
	 */
	@SuppressWarnings("deprecation")
	final void setSticker(final int position) {
		// All existing stickers are deselected and the new view is marked selected before its
		// image loads. The image is loaded with memory-cache-only options and handed to
		// StickerImageLoadListener together with the view.
		StickerView.touchEnabled=true;
		stickNum = sticklist.size();
		StickerView imgView=new StickerView(this,stickNum);
		for (int i = 0; i < sticklist.size(); i++) {
			sticklist.get(i).selected = false;
		}
		imgView.selected = true;
		// position indexes stickerses, which holds the stickers of the currently checked tab.
		String url = stickerses.get(position).getUrl();
		ImageLoader.getInstance().loadImage(url, ImageOptions.memoryCacheOnlyOptions(),new StickerImageLoadListener(StickerActivity.this,imgView));
	}
	
	@Override
	public void releaseObj(){
		// Both bitmaps are recycled and then set to null, so a repeated call skips them.
		ImageLoader.getInstance().clearMemoryCache();
		if (editbmp!=null) {
			editbmp.recycle();
			editbmp=null;
		}
		if (mBitmap!=null) {
			mBitmap.recycle();
			mBitmap=null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mHandler == null) {
			mHandler = new Handler();
		}
		ActivityStack.getInstance().pushActivity(this);
        mStickerServer=new StickerListApi(this);
        mStickerServer.loadStickers(REQUEST_STICKERS, 0);
		// StickerActivity_ calls setContentView only after this method returns, so sticklist
		// already exists when afterView and the sticker handlers run.
		sticklist = new ArrayList<StickerView>();
	}

	/**
	 * The body is parsed twice with Gson: first as ResponseRoot to read errno, then, only when
	 * errno is non-zero, as ResponseStickerData. Each group becomes a RadioButton whose id is the
	 * group's index, and that group's stickers are stored in stickerLists under the same index.
	 */
	private void getSitckers(Object object) {
		if (null != object) {
			if (StringUtils.isValid(object.toString())) {
				ResponseRoot data=new com.google.gson.Gson().fromJson(object.toString(), ResponseRoot.class);
				if (data.getErrno() != 0) {
					ResponseStickerData stickerData =new com.google.gson.Gson().fromJson(object.toString(), ResponseStickerData.class);
					stickerGroups = stickerData.getData();
					if (stickerGroups != null && !stickerGroups.isEmpty()){
						
						int count = stickerGroups.size();
						for (int i = 0; i < count; i++) {
							StickerGroup stickerGroup = stickerGroups.get(i);
							RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button_custom_tab_item, null);
							radioButton.setHeight(DisplayUtils.dpToPx(this, 44));
							radioButton.setId(i);
							radioButton.setText(stickerGroup.getName());
							rgTabGroup.addView(radioButton);
							// check(0) fires onCheckedChanged while stickerLists is still empty,
							// so that call loads nothing; group 0's stickers are added after the
							// loop instead.
							if(i==0){
								rgTabGroup.check(i);
							}
							List<Stickers> stickerList =stickerGroup.getData();
							stickerLists.put(i, stickerList);
						}
						stickerses.addAll(stickerLists.get(0));
						stickerEditAdapter.notifyDataSetChanged();
					}
			}
			}
		}
	}
	@Override
	public boolean handleMessage(Message arg0) {
		return false;
	}

	@Override
	public void onSuccess(Object object, int requestCode, boolean cache) {
		super.onSuccess(object, requestCode, cache);
		if (null != object) {
			switch (requestCode) {
			case SING_GET_STICKER:
				getSitckers(object);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// RadioButton ids equal group indexes, so checkedId picks the matching entry of
		// stickerLists. An id outside 0..size-1 leaves the list unchanged; a match refills
		// stickerses in place and notifies the adapter.
		if (!stickerLists.isEmpty()) {
			int count = stickerLists.size();
			for (int i = 0; i < count; i++) {
				if (checkedId == i) {
					stickerses.clear();
					stickerses.addAll(stickerLists.get(i));
					stickerEditAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.sticker_back_enter,R.anim.slide_out_down);
	}

	/**
	 * Scales each axis separately to the screen width, so the aspect ratio is not kept: a
	 * 2000x1000 image on a 1080-wide screen is scaled by 0.54 and 1.08. The top-left layoutSize
	 * square is then copied out. The local mBitmap shadows the field; afterView assigns the
	 * returned value to the field.
	 */
	public Bitmap sacleBitmap() {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		int layoutSize = DisplayUtils.getScreenWidth(this);
		float scaleWidth = ((float) layoutSize) / width;
		float scaleHeight = ((float) layoutSize) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap sacleBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
		Bitmap mBitmap = Bitmap.createBitmap(sacleBitmap, 0, 0, layoutSize, layoutSize);
		return mBitmap;
	}
}
