/*
 * Shows a square, screen-wide preview of the shared static bitmap mBitmap through a GPUImageView,
 * with a horizontal strip of effect items below it. afterView runs initView, which reads the
 * intent extras and sizes the edit area, and then initControlView, which builds the effect list.
 * When "next" is pressed, next() shows a progress dialog and getViewBitmap snapshots the edit area
 * into editbmp before asking the GPU view to save its filtered picture. saveBitmap draws editbmp
 * over the decoded saved picture, and saveImage writes the result, reports it and opens
 * ShowAfterEffectActivity. mBitmap, editbmp and effect_main are static, so they are shared by
 * every instance and are cleared by releaseObj and onDestroy.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.TabAdapter;
import com.sollemex.sixsix.app.ActivityStack;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.data.EffectItem;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.StickerListApi;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.HorizontalListView;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickerView;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 特效类  
 * 
 */
@EActivity(R.layout.activity_effect)
public class EffectActivity extends BaseActivity implements View.OnClickListener,
		ActionBarClickListener {

	@ViewById(R.id.sab_effect_bbar)
	SixActionBar sabEffecBbar;
	@ViewById(R.id.edit_img)
	RelativeLayout edit_img;
	@ViewById(R.id.effect_listview)
	HorizontalListView effect_listview;
	/**
	 * Static so that the static setBitmap can reach the live view. onDestroy clears it only when
	 * the view belongs to the instance being destroyed.
	 */
	@ViewById(R.id.effect_main)
	public static GPUImageView effect_main;

	/**
	 * Source image shared by all instances and by every effect item. It is recycled and set to
	 * null in releaseObj.
	 */
	public static Bitmap mBitmap;

	TabAdapter effectAdapter;

	/**
	 * Square snapshot of the edit area, taken in getViewBitmap and drawn over the saved picture in
	 * saveBitmap.
	 */
	private static Bitmap editbmp;
	private static final String ACTIVITY_ID = "activity_id";
	private static final String PASTER_TYPE = "paster_type";
	private static final String WEB_URL = "webUrl";
	/**
	 * Created on the first next() and reused after that. The failure paths in saveBitmap and
	 * saveImage dismiss it.
	 */
	Dialog postScalePicDialog;
	private String activityId;
	private String webUrl;
	private int pasterType;
	private StickerListApi stickerServer;
	Handler mHandler = null;

	/**
	 * Grows on every getEffects call, so calling it twice leaves duplicate entries here.
	 */
	private List<EffectItem> mEffectList = new ArrayList<EffectItem>();

	private GPUImageFilter mFilter;

	/**
	 * Without a paster type, initView later reads the default 0 and webUrl stays null.
	 */
	public static void startAction(Context context, String activityId) {
		Intent intent = new Intent(context, EffectActivity_.class);
		intent.putExtra(ACTIVITY_ID, activityId);
		context.startActivity(intent);
	}

	public static void startAction(Context context, String activityId,
			int pasterType, String webUrl) {
		Intent intent = new Intent(context, EffectActivity_.class);
		intent.putExtra(ACTIVITY_ID, activityId);
		intent.putExtra(PASTER_TYPE, pasterType);
		intent.putExtra(WEB_URL, webUrl);
		context.startActivity(intent);
	}

	/**
	 * When no view is bound yet, the bitmap is only stored, and initView applies it once the views
	 * exist.
	 */
	public static void setBitmap(Bitmap scaledBitmap) {
		mBitmap = scaledBitmap;
		if (effect_main != null) {
			effect_main.setImage(mBitmap);
		}
	};

	/**
	 * Builds 11 items, and only the first passes true as its last argument. All items share
	 * mBitmap except the black-and-white one, which gets its own greyscale copy.
	 */
	private List<EffectItem> getEffects() {
		List<EffectItem> effects = new ArrayList<EffectItem>();
		effects.add(new EffectItem("原图", R.drawable.effects_normal, mBitmap,
				true));
		effects.add(new EffectItem("晕影", R.drawable.effects_haziness, mBitmap, false));
		effects.add(new EffectItem("怀旧", R.drawable.effects_reminisce, mBitmap, false));
		effects.add(new EffectItem("鲜亮", R.drawable.effects_bright, mBitmap, false));
		effects.add(new EffectItem("单色", R.drawable.effects_single, mBitmap, false));
		effects.add(new EffectItem("漫画", R.drawable.effects_comic, mBitmap, false));
		effects.add(new EffectItem("优格", R.drawable.effects_u, mBitmap, false));

		// convertGreyImg dereferences its argument, so mBitmap must already be set before
		// initControlView runs, or this throws.
		effects.add(new EffectItem("黑白", R.drawable.effects_pencil, convertGreyImg(mBitmap), false));

		effects.add(new EffectItem("Miss Etikate", R.drawable.effects_missetikate, mBitmap, false));
		effects.add(new EffectItem("Amatorka", R.drawable.effects_amatorka, mBitmap, false));
		effects.add(new EffectItem("Soft Elegance", R.drawable.effects_softelegance, mBitmap, false));
		for (int i = 0; i < effects.size(); i++) {
			mEffectList.add(effects.get(i));
		}
		return effects;
	}

	/**
	 * Converts each pixel to weighted luminance (0.3 R + 0.59 G + 0.11 B), forces it opaque and
	 * writes the same value to all three channels. For example, pure red 0xFFFF0000 gives 255 ×
	 * 0.3 = 76.5, which truncates to 76 (0x4C), so the pixel becomes 0xFF4C4C4C.
	 */
	public Bitmap convertGreyImg(Bitmap bm) {

		final int width = bm.getWidth();
		final int height = bm.getHeight();
		// One int per pixel, so memory use is 4 × width × height bytes on top of the bitmaps.
		int[] pixels = new int[width * height];
		bm.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];
				// The masks drop the alpha byte. Alpha is set back to 0xFF when the pixel is
				// rebuilt below.
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				grey = (int) ((float) green * 0.59 + (float) red * 0.3 + (float) blue * 0.11);
				grey = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
				pixels[width * i + j] = grey;
			}
		}
		// RGB_565 stores fewer bits per channel, so the greys written here are rounded when
		// stored.
		Bitmap resultBmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		resultBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return resultBmp;
	}

	/**
	 * The drawing cache is copied before it is destroyed because the copy must outlive the cache.
	 */
	private void getViewBitmap() {
		edit_img.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(edit_img.getDrawingCache());
		edit_img.destroyDrawingCache();
		int width = edit_img.getWidth();
		// Crops a width × width square from the top-left, which relies on initView having made
		// edit_img square. A shorter cache height would make createBitmap throw.
		editbmp = Bitmap.createBitmap(bm, 0, 0, width, width);
		// Uses the current time in milliseconds as the file name to keep successive saves apart.
		String photoName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		effect_main.saveToPictures(StoragePaths.getInstance().getTempPath(), photoName,
				new EffectPictureCallback(this));
	}

	private void initControlView() {
		effectAdapter = new TabAdapter(this, getEffects());
		effect_listview.setAdapter(effectAdapter);
		effect_listview.setOnItemClickListener(new EffectItemClickListener(this));
	}

	private void initView() {
		stickerServer = new StickerListApi(this);
		Intent intent = getIntent();
		activityId = intent.getStringExtra(ACTIVITY_ID);
		// A launch through the one-argument startAction has no paster type, so this defaults to 0.
		pasterType = intent.getIntExtra(PASTER_TYPE, 0);
		webUrl = intent.getStringExtra(WEB_URL);
		sabEffecBbar.setRightTextColor(getResources().getColor(
				R.color.top_bar_right_text_color));

		sabEffecBbar.setPrsssTextColor(getResources().getColor(
				R.color.top_bar_right_text_press_color));
		sabEffecBbar.setDefaultTextColor(getResources().getColor(
				R.color.top_bar_right_text_color));

		sabEffecBbar.setOnActionBarClickListerner(this);
		// Makes the edit area a square whose side equals the screen width.
		int width = DisplayUtils.getScreenWidth(this);
		RelativeLayout.LayoutParams para;
		para = (RelativeLayout.LayoutParams) edit_img.getLayoutParams();
		para.height = width;
		para.width = width;
		edit_img.setLayoutParams(para);
		effect_main.setImage(mBitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mHandler == null)
			mHandler = new Handler();
		ActivityStack.getInstance().pushActivity(this); // 保存当前activity
	}

	@AfterInject
	public void afterInject() {

	}

	/**
	 * initView must run first: it sets the image and the layout that the effect list and later
	 * snapshots depend on.
	 */
	@AfterViews
	public void afterView() {
		initView();
		initControlView();
	}

	// 保存编辑效果之后的图片
	final void saveBitmap(String path, Uri uri) {
		// When decoding fails, the dialog is closed and nothing is saved.
		Bitmap originalBitmap = BitmapUtils.decodeUri(getContentResolver(), uri);
		if (originalBitmap == null) {
			if (postScalePicDialog != null) {
				postScalePicDialog.dismiss();
			}
			return;
		}
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(originalBitmap, 0, 0, null);
		// editbmp is drawn at its own size at the origin, with no scaling, so it lines up only
		// when the decoded picture has the same scale as the edit area.
		canvas.drawBitmap(editbmp, 0, 0, null);
		// saveImage recycles result, so result is not touched after this call.
		saveImage(result);
		if (originalBitmap != null) {
			originalBitmap.recycle();
		}
		File statusPath = new File(path);
		// The picture saved by the GPU view at path is only an intermediate file. It is deleted,
		// and the scan below lets the media index notice the change.
		statusPath.delete();
		MediaScannerConnection.scanFile(this,
				new String[] { new File(path).toString() }, null, null);
	}

	/**
	 * Recycles bm after writing it, so callers must not use it afterwards. If writing fails, the
	 * dialog closes and nothing is reported or opened.
	 */
	private void saveImage(Bitmap bm) {
		String imagePath = null;
		try {
			imagePath = BitmapUtils.saveBitmapToDir(StoragePaths.getInstance()
					.getTempPath(), bm);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bm.recycle();
		if (imagePath == null) {
			if (postScalePicDialog != null) {
				postScalePicDialog.dismiss();
			}
			return;
		}
		// When pasterType is 0, the id is reported in the first id slot and "0" in the second.
		// Otherwise the two are swapped.
		String timeString = String.valueOf(activityId);
		if (pasterType == 0) {
			EventReporter.getInstance().reportStickerDone(
					DeviceUtils.getDeviceId(this), timeString, "0");
		} else {
			EventReporter.getInstance().reportStickerDone(
					DeviceUtils.getDeviceId(this), "0", timeString);
		}
		// Opens the result screen without finishing this one, so the user can come back to it.
		ShowAfterEffectActivity.startAction(this, activityId, imagePath,
				pasterType, webUrl);
		this.overridePendingTransition(R.anim.zoom_enter, R.anim.out_to_left);
	}

	@Override
	public boolean onActionBarClickListener(int id) {
		// Id 2 is "next" and id 8 is "back". Other ids are ignored, and false is returned in every
		// case.
		switch (id) {
		case 2:// 下一步
			next();
			break;
		case 8:// 返回
			this.finish();
			overridePendingTransition(R.anim.back_enter, R.anim.zoom_out);
			break;
		}
		return false;
	}

	private void next() {
		// StickerView.touchEnabled is static, so this turns off touch for every sticker view, not
		// only this screen's.
		StickerView.touchEnabled = false;
		if (postScalePicDialog == null) {
			postScalePicDialog = ActionSheetDialog.create(this, "正在处理中...");
		}
		postScalePicDialog.show();
		getViewBitmap();
	}

	final void switchFilterTo(final GPUImageFilter filter) {
		// The filter is replaced only when none is set yet or when the new one is a different
		// class. Switching between two instances of the same class with different settings is
		// ignored.
		if (mFilter == null
				|| (filter != null && !mFilter.getClass().equals(filter
						.getClass()))) {
			mFilter = filter;
			effect_main.setFilter(mFilter);
		}
	}

	@Override
	public void releaseObj() {
		// Both bitmaps are static, so recycling them here also affects any other instance still
		// showing them.
		if (null != editbmp) {
			editbmp.recycle();
			editbmp = null;
		}

		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_enter, R.anim.zoom_out);
	}

	/**
	 * Applies a colour curve to each pixel and then darkens pixels toward the edges. The result is
	 * a new RGB_565 bitmap, and the input is not changed.
	 */
	public static Bitmap lomoFilter(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		// Ratio of the shorter side to the longer side, in units of 1/32768. For 400×200, max =
		// (200<<15)/400 = 16384, which is one half.
		int max;
		if (width > height) {
			max = (height << 15) / width;
		} else {
			max = (width << 15) / height;
		}

		int centreX = width / 2;
		int centreY = height / 2;

		// Squared distance from the centre to the corner. All distances below are compared
		// squared, so no square root is needed.
		int maxDist = (centreX * centreX + centreY * centreY);
		// pixels farther than this from the centre get darkened
		int radius = (int) (maxDist * 0.19999999F);
		// Span of squared distance over which the darkening grows, from no change at radius to
		// black at maxDist.
		int fadeRange = maxDist - radius;

		int R, G, B, dist;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				int index = y * width + x;
				// 获取像素的RGB值
				int color = pixels[index];
				R = Color.red(color);
				G = Color.green(color);
				B = Color.blue(color);
				// The red curve pulls values toward the ends. R=64 gives 64³/64/256 = 16, and
				// R=200 gives 255 − 56³/64/256 = 255 − 10 = 245.
				int low = (R < 128) ? R : 256 - R;
				int curved = low * (low * low) / 64 / 256;
				R = (R < 128) ? curved : 255 - curved;
				low = (G < 128) ? G : 256 - G;
				// The green curve is milder. G=64 gives 64²/128 = 32, and G=200 gives 255 −
				// 56²/128 = 231.
				curved = low * low / 128;
				G = (G < 128) ? curved : 255 - curved;
				// Halves blue and lifts it by 0x25.
				B = B / 2 + 0x25;

				int dx = centreX - x;
				int dy = centreY - y;
				// Scales the offset along the longer axis by the side ratio. For 400×200, dx is
				// halved, so the darkened area follows the shorter side.
				if (width > height) {
					dx = (dx * max) >> 15;
				} else {
					dy = (dy * max) >> 15;
				}

				dist = dx * dx + dy * dy;

				if (dist > radius) {
					// rate runs from 256 at radius down to 0 at maxDist. Squaring it and shifting
					// right by 16 multiplies each channel by (rate/256)², so the fade is
					// quadratic.
					int rate = ((maxDist - dist) << 8) / fadeRange;
					int scale = rate * rate;
					R = R * scale >> 16;
					G = G * scale >> 16;
					B = B * scale >> 16;
					// Keeps each channel within 0–255 before Color.rgb packs them.
					R = R > 255 ? 255 : R < 0 ? 0 : R;
					G = G > 255 ? 255 : G < 0 ? 0 : G;
					B = B > 255 ? 255 : B < 0 ? 0 : B;
				}

				pixels[index] = Color.rgb(R, G, B);

			}
		}
		// 新建图片
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Leaves the static view alone if a newer instance has already bound its own view.
		if (effect_main != null && effect_main.getContext() == this) {
			effect_main = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_menu:
			this.finish();

		default:
			break;
		}
	}

}
