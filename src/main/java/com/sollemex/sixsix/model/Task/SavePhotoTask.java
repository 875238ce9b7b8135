/*
 * Saves the given bitmap into the temp storage directory on a background thread, then, back on the
 * UI thread, recycles the bitmap and either opens CutPictureActivity with the saved path and feed
 * id or shows a long toast. The context must be an Activity, because onPostExecute casts it to
 * apply the zoom transition.
 */
package com.sollemex.sixsix.model.Task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.CutPictureActivity;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.MessageUtils;

import java.io.IOException;

/**
 * 保存相册照片
 */
public class SavePhotoTask extends AsyncTask<Void, Integer, Void> {

	private Context mContext;	
	private Bitmap mBitmap;
	private String imgFilePath;
	private String feedId;

	public SavePhotoTask(Context context, Bitmap bitmap, String feedId) {
		mContext = context;	
		mBitmap = bitmap;	
		this.feedId = feedId;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			
			if(mBitmap != null) {
				// If this throws IOException, imgFilePath stays null and onPostExecute shows the
				// toast instead.
				imgFilePath = BitmapUtils.saveBitmapToDir(StoragePaths.getInstance().getTempPath(), mBitmap);
			
			} else {
				
				imgFilePath = null;
			}
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if(mBitmap != null) {
			
			// Recycling waits until here because doInBackground reads the bitmap; callers sharing
			// it cannot draw it afterwards.
			mBitmap.recycle();
			mBitmap = null;
		}
		
		if(!TextUtils.isEmpty(imgFilePath)) {
			
			CutPictureActivity.startAction(mContext, imgFilePath, feedId, 1);
			((Activity)mContext).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);	
		} else {
			
			MessageUtils.showToastTextLong(mContext, "图片路径不能为空");
		}
	}

}
