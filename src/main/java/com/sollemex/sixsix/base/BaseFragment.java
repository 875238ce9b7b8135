/*
 * Base fragment that acts as its own RequestCallback, supplying the common request parameters,
 * logging responses and showing a toast on timeouts. onAttach records the tag and the host
 * activity, and the toast uses that activity. onResume and onPause mark page start and end for
 * analytics under the class name. The root view consumes every touch, and onDestroy hands clean-up
 * to the subclass's releaseObj.
 */
package com.sollemex.sixsix.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.TimeoutError;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 继承此fragment就可方便使用volley 请求在onsuccess(), onfailure(),onparams()方法内处理结果即可
 */
public abstract class BaseFragment extends Fragment implements
		View.OnTouchListener, RequestCallback {
	private Activity activity;

	protected String TAG;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// TAG is set in onAttach, so it is null before the fragment is attached.
		TAG = getClass().getSimpleName();
		// Prefers the attached activity and falls back to the argument. The stored field lets
		// onFailure show a toast without calling getActivity.
		if (getActivity() == null) {
			this.activity = activity;
		} else {
			this.activity = getActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called in onDestroy, not in onDestroyView, so views may already be gone when releaseObj
		// runs.
		releaseObj();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onFailure(Exception e, int callBackFlag) {
		// Only a TimeoutError triggers the toast, and a null exception is skipped. Logging uses an
		// empty tag rather than TAG.
		if (e instanceof TimeoutError) {
			MessageUtils.showToastTextLong(activity, "请求超时,请稍后重试...");
		}
		if (e != null) {
			LogUtils.e("", e.toString());
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public Map<String, Object> onParams(int callBackFlag) {
		Map<String, Object> m = new HashMap<String, Object>();

		m.put("channelCode", ChannelUtils.getChannelName());
		m.put("dateTime", DateUtils.getDateTime());
		// Uses getActivity() rather than the activity stored in onAttach.
		m.put("client_version", ActivityUtils.getVersionName(getActivity()));
		m.put("deviceType", 3);
		return m;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same class-name key. The two calls
		// must stay paired.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSuccess(Object response, int callBackFlag, boolean nextPage) {
		if (response != null) {
			LogUtils.d("", response.toString());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root view, so touches do not pass through to
		// views behind this fragment.
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Registers the touch listener before calling super.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 释放对象
	 */
	public abstract void releaseObj();
}
