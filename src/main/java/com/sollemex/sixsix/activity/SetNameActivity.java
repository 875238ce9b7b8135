/*
 * Asks the user for a display name and sends it to the server under the uid taken from the launch
 * intent. The set button checks the field isn't empty, shows a progress dialog and starts the
 * update. onParams supplies the channel, the time and the name. onSuccess maps the reply codes: 0
 * stores the name locally, 1017 means the name is taken, and 1014 means it contains sensitive
 * words. The clean button and the success dialog's completion both close the screen with the same
 * scale animation.
 */
package com.sollemex.sixsix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog.DisplayCallBack;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.reg)
public class SetNameActivity extends BaseActivity implements DisplayCallBack {

	/**
	 * Request flag checked in onParams; the tag below is "SetNameActivity0" and onDestroy cancels
	 * it.
	 */
	private final int SIGN_SETNAME= 1;
	private final String REQUEST_TAG_SETNAME=SetNameActivity.class.getSimpleName() + "0";

	private SweetAlertDialog dia;
	@ViewById(R.id.name) EditText name;
	@ViewById(R.id.set) TextView ok;
	@ViewById(R.id.clean) TextView noname;

	private UserApi userServer;
	private String uid;

	/**
	 * Runs after the views are bound. getExtras() returns null when the intent has no extras, and
	 * the call below then throws.
	 */
	@AfterViews
	void afterViews(){
		userServer = new UserApi(this);
		uid=getIntent().getExtras().getString("uid");
	}

	@Click({R.id.set,R.id.clean})
	public void clickMyView(View v){
		switch(v.getId()){
			case R.id.set:
				setName();
				break;
			case R.id.clean:
				notSetName();
				break;
		}
	}

	public void notSetName() {
		finish();
		overridePendingTransition(R.anim.scale_large_in, R.anim.scale_small_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userServer.cancelAll(REQUEST_TAG_SETNAME);
	}

	@Override
	public void onFailure(Exception exception, int flag) {
		if(dia!=null){
			dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
			dia.playAnimation();
		}
		MessageUtils.showNetworkErrorToast(this);
	}

	/**
	 * Builds a new map rather than extending super.onParams. The name is read from the field when
	 * the request is built, not when the button was pressed.
	 */
	@Override
	public Map<String, Object> onParams(int flag) {

		Map<String, Object> params = new HashMap<String, Object>();
		switch (flag) {
			case SIGN_SETNAME:
				params.put("channelCode", ChannelUtils.getChannelName());
				params.put("dateTime", DateUtils.getDateTime());
				params.put("name", name.getText().toString());
				break;
			default:
				break;
		}
		return params;
	}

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
	 * Reply codes other than 0, 1014 and 1017 leave the dialog as it is and show nothing.
	 */
	@Override
	public void onSuccess(Object obj, int flag, boolean bool) {
		super.onSuccess(obj, flag, bool);

		if (obj != null) {
			String response = obj.toString();
			if (StringUtils.isNotEmpty(response)) {
				ResponseRoot responseRoot = new Gson().fromJson(response, ResponseRoot.class);
				if(responseRoot.getCode() == 1017){
					if(dia!=null){
						dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
						dia.playAnimation();
					}
					MessageUtils.showToastTextLong(this,"用户名已存在");
				}else if(responseRoot.getCode() == 0){
					// The field is read again here, so the stored name is whatever the field holds
					// when the reply arrives.
					SettingsStore.getInstance().setName(name.getText().toString());
					if(dia!=null){
						dia.playAnimation();
					}
				}else if(responseRoot.getCode() == 1014){
					if(dia!=null){
						dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
						dia.playAnimation();
					}
					MessageUtils.showToastTextLong(this,"名字包含敏感词");
				}
			}
		}
	}

	@Override
	public void releaseObj() {
	}


	@Override
	public void rightCompleteDialog() {
		finish();
		overridePendingTransition(R.anim.scale_large_in, R.anim.scale_small_out);
	}

	/**
	 * Only an exactly empty field is rejected; a name of spaces passes. Any earlier dialog is
	 * dismissed first, so only one is on screen.
	 */
	public void setName() {
		if (name.getText().toString().equals("")) {
			MessageUtils.showToastTextLong(this, "名字不能为空");
		} else {
			if(dia!=null){
				dia.dismiss();
			}
			dia = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
			dia.show();
			userServer.updateName(REQUEST_TAG_SETNAME, SIGN_SETNAME, uid);
		}
	}
}
