/*
 * Lets the user frame a picture for cropping or padding, then writes the result to the temp
 * directory. afterInject reads the launch extras and builds a file Uri. afterViews decodes a
 * screen-bounded copy into oriBitmap and records its size in initWidth and initHeight. The crop
 * and wrap methods work from those pixels and share these fields. Both end in saveImageToCache,
 * which stores the written path in imgFilePath. The action bar and the mode RadioGroup route their
 * clicks into this activity.
 */
package com.sollemex.sixsix.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ActivityStack;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;
import com.imagezoom.ImageViewTouch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cut_picture)
public class CutPictureActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ActionBarClickListener {

	private static final String WEB_URL = "webUrl";
	public static final String PHTOTO_PATH = "photo_path";
	public static final String ACTIVITY_ID_OR_FEED_ID = "activity_id";
	public static final String PASTER_TYPE = "paster_type";
	private static final int MAX_WRAP_SIZE = 2048;
	public static final int PASTER_TYPE_ACTIVITY = 0;
	public static final int PASTER_TYPE_FEED = 1;
	@ViewById(R.id.iv_crop_image)
	ImageViewTouch ivCropImage;
	@ViewById(R.id.rl_bk)
	RelativeLayout rlBk;
	@ViewById(R.id.sab_cut_bar)
	SixActionBar sabCutBar;
	@ViewById(R.id.iv_fit_center)
	ImageView ivFitCenter;
	@ViewById(R.id.root_cut_view)
	RelativeLayout rlCutRoot;
	@ViewById(R.id.radiogrop_cut_mode)
	RadioGroup rgCutMode;
	Dialog postScalePicDialog;
	boolean cutMode = true;// 是否裁剪
	String activityIdOrFeedId;
	int type;
	String imgFilePath;
	private Uri fileUri;
	private String photoPath;
	private Bitmap oriBitmap;
	private int initWidth;
	private int initHeight;
	String webUrl;

	@AfterInject
	void afterInject() {
		photoPath = getIntent().getStringExtra(PHTOTO_PATH);
		activityIdOrFeedId = getIntent().getStringExtra(ACTIVITY_ID_OR_FEED_ID);
		// A launch without PASTER_TYPE leaves type at -1, which matches neither PASTER_TYPE
		// constant.
		type = getIntent().getIntExtra(PASTER_TYPE, -1);
		webUrl = getIntent().getStringExtra(WEB_URL);

		fileUri = Uri.parse("file://" + photoPath);
		// Registers this activity on the shared ActivityStack as soon as its extras are read.
		ActivityStack.getInstance().pushActivity(this);
	}

	@AfterViews
	void afterViews() {
		sabCutBar.setRightTextColor(getResources().getColor(
				R.color.white_deep_text_color));
		sabCutBar.setPrsssTextColor(getResources().getColor(
				R.color.white_light_text_color));
		sabCutBar
				.setDefaultTextColor(getResources().getColor(R.color.white_deep_text_color));
		sabCutBar.setOnActionBarClickListerner(this);
		rgCutMode.setOnCheckedChangeListener(this);

		// Makes the crop area as tall as the screen is wide, so the visible crop window is square
		// and screen-width sized.
		rlCutRoot.getLayoutParams().height = DisplayUtils.getScreenWidth(this);
		double orientation = BitmapUtils.getAspectRatio(getContentResolver(),
				fileUri);

		oriBitmap = BitmapUtils.decodeBitmapScaled(fileUri.getPath(),
				DisplayUtils.getScreenWidth(this),
				DisplayUtils.getScreenHeight(this));
		// These sizes come from the decoded copy, not the file on disk, so every later crop
		// coordinate is in oriBitmap pixels.
		initWidth = oriBitmap.getWidth();
		initHeight = oriBitmap.getHeight();
		ivCropImage.setImageBitmap(oriBitmap, new Matrix(), (float) orientation, 10);

		ivFitCenter.setBackgroundColor(getResources().getColor(
				R.color.main_bottom_tab_bk));
		ivFitCenter.setImageBitmap(oriBitmap);
	}

	/**
	 * The region decoder runs first. Only an IllegalArgumentException from it switches to the
	 * in-memory canvas crop. Any other failure yields null, and saveImageToCache then skips the
	 * save.
	 */
	final void cropImage() {
		Bitmap bitmap;
		try {
			bitmap = decodeRegionCrop(ivCropImage);
		} catch (IllegalArgumentException e) {
			bitmap = inMemoryCrop(ivCropImage);
		}
		saveImageToCache(bitmap);
	}

	@TargetApi(10)
	private Bitmap decodeRegionCrop(ImageViewTouch croper) {
		// The crop is a square whose side is the shorter edge. The view offset is converted from
		// screen pixels to bitmap pixels by cropSize / screen width, then divided by the zoom
		// relative to the fit scale. Example: a 1000x750 bitmap gives cropSize 750 and ratio
		// 1.333. With a view scale of 1.333, a 1080 screen and rect.left -216, scale is 1, left is
		// 150, and the rect spans 150..900 by 0..750.
		int cropSize = initWidth > initHeight ? initHeight : initWidth;
		int width = DisplayUtils.getScreenWidth(this);
		float scale = croper.getScale() / getImageRadio();
		RectF rect = croper.getBitmapRect();
		int left = -(int) (rect.left * cropSize / width / scale);
		int top = -(int) (rect.top * cropSize / width / scale);
		Rect rectCrop = new Rect(left, top, left + (int) (cropSize / scale), top
				+ (int) (cropSize / scale));

		Bitmap bitmap = null;
		System.gc();
		InputStream is = null;
		BitmapRegionDecoder decoder = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// oriBitmap is re-encoded as a quality-100 JPEG in memory, because BitmapRegionDecoder
			// needs an encoded stream and not a Bitmap.
			oriBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] buffer = baos.toByteArray();
			is = new ByteArrayInputStream(buffer);
			decoder = BitmapRegionDecoder.newInstance(is,
					false);
			bitmap = decoder.decodeRegion(rectCrop, new BitmapFactory.Options());
		} catch (Throwable e) {
			LogUtils.e("照片处理失败", e.getMessage());
			// Only IllegalArgumentException is rethrown, so cropImage can fall back to the canvas
			// crop. Other errors are logged and give null.
			if (e instanceof IllegalArgumentException) {
				throw (IllegalArgumentException) e;
			}
		} finally {
			// The decoder and the stream are released whether decoding succeeded or not.
			if (decoder != null) {
				decoder.recycle();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Long side over short side, always at least 1. For 1000x750 it is 1.333. It divides the
	 * view's zoom to get the scale relative to the fitted image.
	 */
	private float getImageRadio() {
		return Math.max((float) initWidth, (float) initHeight)
				/ Math.min((float) initWidth, (float) initHeight);
	}

	private Bitmap inMemoryCrop(ImageViewTouch croper) {
		Bitmap bitmap = null;
		int cropSize = initWidth > initHeight ? initHeight : initWidth;
		int width = DisplayUtils.getScreenWidth(this);
		System.gc();
		try {
			// A cropSize square is drawn with the same scale and offset as decodeRegionCrop, but
			// as a Matrix on a Canvas. If the allocation runs out of memory, null is returned.
			bitmap = Bitmap.createBitmap(cropSize, cropSize,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			float scale = croper.getScale();
			RectF rect = croper.getBitmapRect();
			Matrix matrix = new Matrix();
			matrix.postScale(scale / getImageRadio(),
					scale / getImageRadio());
			matrix.postTranslate(rect.left * cropSize / width, rect.top
					* cropSize / width);

			canvas.drawBitmap(oriBitmap, matrix, null);
		} catch (OutOfMemoryError e) {
			LogUtils.e("OOM cropping image: " + e.getMessage(), e.toString());
			System.gc();
		}
		return bitmap;
	}

	private void saveImageToCache(Bitmap bitmap) {
		// A null bitmap leaves imgFilePath unchanged. A save failure clears it and shows a toast.
		if (bitmap != null) {
			try {
				imgFilePath = BitmapUtils.saveBitmapToDir(
						StoragePaths.getInstance().getTempPath(), bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				imgFilePath = null;
				MessageUtils.showToastTextLong(this, "很抱歉,裁剪失败,请您再次尝试");
			}
		}
	}

	public static void startAction(Context context, String photoPath,
			String activityIdOrFeedId, int type) {
		// Both overloads launch the generated CutPictureActivity_ subclass. The second one also
		// passes the web URL extra.
		Intent intent = new Intent(context, CutPictureActivity_.class);
		intent.putExtra(PHTOTO_PATH, photoPath);
		intent.putExtra(ACTIVITY_ID_OR_FEED_ID, activityIdOrFeedId);
		intent.putExtra(PASTER_TYPE, type);

		context.startActivity(intent);
	}

	public static void startAction(Context context, String photoPath,
			String activityIdOrFeedId, int type, String url) {
		Intent intent = new Intent(context, CutPictureActivity_.class);
		intent.putExtra(PHTOTO_PATH, photoPath);
		intent.putExtra(ACTIVITY_ID_OR_FEED_ID, activityIdOrFeedId);
		intent.putExtra(PASTER_TYPE, type);
		intent.putExtra(WEB_URL, url);

		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
		// The slide transition is applied after super.finish() so it replaces the default exit
		// animation.
		overridePendingTransition(R.anim.slide_in_from_bottom,
				R.anim.slide_out_from_bottom);
	}

	@Override
	public boolean onActionBarClickListener(int id) {
		// Action id 2 starts a CutPictureTask and id 8 closes the screen. The method returns false
		// for every id.
		switch (id) {
		case 2:
			new CutPictureTask(this).execute();
			break;
		case 8:
			finish();
			break;
		}
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only one of the two image views is visible at a time, and cutMode records which one it
		// is.
		switch (checkedId) {
		case R.id.radiobutton_unfit_center:
			cutMode = true;
			ivCropImage.setVisibility(View.VISIBLE);
			ivFitCenter.setVisibility(View.INVISIBLE);
			break;
		case R.id.radiobutton_fit_center:
			cutMode = false;
			ivCropImage.setVisibility(View.INVISIBLE);
			ivFitCenter.setVisibility(View.VISIBLE);
			ivFitCenter.setBackgroundColor(getResources().getColor(
					R.color.main_bottom_tab_bk));
			break;
		default:
			break;
		}
	}

	@Override
	public void releaseObj() {
		// Sets oriBitmap to null after recycling it, so that a second call does nothing.
		if (oriBitmap != null) {
			oriBitmap.recycle();
			oriBitmap = null;
		}
	}

	/**
	 * 加白边
	 */
	protected void wrapImage() {
		// The longer side, capped at MAX_WRAP_SIZE, sets the white square. The shorter side is
		// centred by half the size difference, scaled into dest pixels. The difference is halved
		// in int arithmetic before scaling. Example: 3000x2000 gives destSize 2048, scale 0.683
		// and mTranslateY = 500/3000*2048 = 341. An 800x600 bitmap gives an 800 square with a
		// 100-pixel vertical offset.
		int srcSize = initWidth > initHeight ? initWidth : initHeight;
		int destSize = srcSize < MAX_WRAP_SIZE ? srcSize : MAX_WRAP_SIZE;
		int mTranslateX = (int) ((initHeight - initWidth) / 2 / (float) srcSize * destSize);
		int mTranslateY = (int) ((initWidth - initHeight) / 2 / (float) srcSize * destSize);
		// Only the axis along the shorter side keeps its offset. The other axis gets 0, and so do
		// both axes for a square image.
		mTranslateX = initWidth < initHeight ? mTranslateX : 0;
		mTranslateY = initHeight < initWidth ? mTranslateY : 0;
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap
					.createBitmap(destSize, destSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, destSize, destSize, paint);

			Matrix matrix = new Matrix();
			matrix.postScale(destSize / (float) srcSize, destSize
					/ (float) srcSize);
			matrix.postTranslate(mTranslateX, mTranslateY);
			canvas.drawBitmap(oriBitmap, matrix, null);
		} catch (OutOfMemoryError e) {
			LogUtils.e("内存溢出 cropping image: " + e.getMessage(), e.toString());
			System.gc();
		}
		saveImageToCache(bitmap);
	}

}
