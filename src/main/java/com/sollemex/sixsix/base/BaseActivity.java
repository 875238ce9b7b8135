/*
 * Base activity that acts as its own RequestCallback. It supplies the common request parameters,
 * logs successful responses, and shows a toast when a request times out. onCreate adds the
 * activity to the ActivityUtils pool; onDestroy removes it and then calls the subclass's
 * releaseObj. onResume and onPause report the activity to the analytics agent, and push start-up
 * runs only when App enables it.
 */
package com.sollemex.sixsix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.TimeoutError;
import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 继承此activity就可方便使用volley 请求在onsuccess(), onfailure(),onparams()方法内处理结果即可 每个Activity都添加到Activity池
 */
public abstract class BaseActivity extends FragmentActivity implements
		RequestCallback {
	/**
	 * 当前TAG
	 */
	protected String TAG = null;

	/**
	 * Not generic, so the generated Foo_ classes implement HasViews with it
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * 获取控件上的值
	 */
	public String getViewValue(View v) {
		// Reads the displayed text of a view. Every class tested here is a TextView or a subclass
		// of one, so a match is read as TextView text. Any view outside that hierarchy returns
		// null.
		String value = null;
		if (v instanceof EditText) {
			EditText temp = (EditText) v;
			value = temp.getText().toString();
		} else if (v instanceof TextView) {
			TextView temp = (TextView) v;
			value = temp.getText().toString();
		} else if (v instanceof CheckBox) {
			CheckBox temp = (CheckBox) v;
			value = temp.getText().toString();
		} else if (v instanceof RadioButton) {
			RadioButton temp = (RadioButton) v;
			value = temp.getText().toString();
		} else if (v instanceof Button) {
			Button temp = (Button) v;
			value = temp.getText().toString();
		}
		return value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so the pool holds only activities that have not
		// yet been destroyed.
		ActivityUtils.addActivity(this);
		// TAG stays null until this point, so logging from code that runs before onCreate uses a
		// null tag.
		this.TAG = this.getClass().getSimpleName();

		 LogUtils.e(TAG, "包名---" + getClass().getPackage().getName());
		 LogUtils.e(TAG, "类名---" + getClass().getSimpleName());
		if (App.isUmengPush()) {
			PushAgent.getInstance(this).onAppStart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtils.removeActivity(this);
		// Runs after super.onDestroy and after removal from the pool, so releaseObj must not rely
		// on the activity still being pooled.
		releaseObj();
	}

	@Override
	public void onFailure(Exception e, int callBackFlag) {
		// Only a Volley TimeoutError shows a toast. Every non-null exception is logged, and a null
		// exception is ignored.
		if (e instanceof TimeoutError) {
			MessageUtils.showToastTextLong(this, "请求超时,请稍后重试...");
		}
		if (e != null) {
			LogUtils.e(TAG, e.toString());
			LogUtils.e(TAG, e.getMessage());
		}
	}

	@Override
	public Map<String, Object> onParams(int callBackFlag) {
		// Returns a fresh map on each call, so subclasses can call super and add their own keys
		// without sharing state. deviceType is always 3 here.
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("channelCode", ChannelUtils.getChannelName());
		m.put("dateTime", DateUtils.getDateTime());
		m.put("client_version", ActivityUtils.getVersionName(this));
		m.put("deviceType", 3);
		return m;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSuccess(Object response, int callBackFlag, boolean nextPage) {
		// A null response is silently ignored. Anything else is logged with its flag so the
		// callback can be identified.
		if (response != null) {
			LogUtils.info(TAG, "callBackFlag=" + callBackFlag + " | "
					+ response.toString());
		}
	}

	/**
	 * 释放对象
	 */
	public abstract void releaseObj();

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
}
