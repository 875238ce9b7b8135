/*
 * Edits the user's display name. afterViews fills the edit field from the "name" extra, attaches a
 * text watcher and an editor-action listener, and creates the UserApi client. Action-bar type 2
 * with a non-empty field opens a dialog and sends updateName, whose parameters come from onParams.
 * The reply goes to onSuccess or onFailure, which update the dialog; on success the new name is
 * also stored in SettingsStore. rightCompleteDialog, the dialog's callback, closes the screen, and
 * onDestroy cancels requests still pending under this screen's tag.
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
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change)
public class ChangeActivity extends BaseActivity implements SweetAlertDialog.DisplayCallBack, ActionBarClickListener {

	@ViewById(R.id.cha_top_bar)
	SixActionBar chaTopBar;

	@ViewById(R.id.change_name)
	EditText name;

	/**
	 * Taken from the action bar in afterViews rather than bound by id.
	 */
	TextView rightTextView;

	
	private SweetAlertDialog dia;
	/**
	 * Request code passed to updateName. onSuccess and onFailure receive it but do not check it.
	 */
	private final int FLAG_UPDATE = 1;
	/**
	 * Tag given to updateName requests and used by onDestroy to cancel them.
	 */
	private final String REQUEST_TAG_CHANGENAME = ChangeActivity.class.getSimpleName();
	private UserApi userServer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
		super.onResume();
	}

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		super.onPause();
	}

	@AfterViews
	void afterViews() {
		chaTopBar.setOnActionBarClickListerner(this);
		rightTextView = chaTopBar.getmRightTextView();
		rightTextView.setTextColor(getResources().getColor(R.color.white));
		rightTextView.setClickable(false);
		// Requires a "name" string extra in the starting intent; null extras or a null name make
		// this line or setSelection throw.
		String userName = getIntent().getExtras().getString("name");
		name.setText(userName);
		// Puts the cursor after the last character, for example at position 4 for a four-character
		// name.
		name.setSelection(userName.length());
		name.addTextChangedListener(new NameTextWatcher(ChangeActivity.this,
				userName));
		name.setOnEditorActionListener(new NameEditorActionListener(this));
		// userServer stays null until afterViews reaches this line, and both changName and
		// onDestroy dereference it.
		userServer = new UserApi(this);

	}

	public void changName() {
		// The dialog is kept in dia so the network callbacks can switch it to the error type or
		// play its animation.
		dia = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, ChangeActivity.this).setTitleText("6666");
		dia.show();
		// The new name is not an argument here; onParams reads it from the edit field.
		userServer.updateName(REQUEST_TAG_CHANGENAME, FLAG_UPDATE,
				SettingsStore.getInstance().getUid());
	}

	@Override
	public void onSuccess(Object result, int requestCode, boolean isLocal) {
		super.onSuccess(result, requestCode, isLocal);
		// A null result returns here and leaves the dialog as it was shown.
		if (result == null) {
			return;
		}
		String jsonString = result.toString();
		if (StringUtils.isNotEmpty(jsonString)) {
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			ResponseRoot responseRoot = jsonParser.fromJson(jsonString,
					ResponseRoot.class);
			// Codes other than 1017 and 0 change nothing, so the dialog stays in its initial
			// state.
			if (responseRoot.getCode() == 1017) {// 用户名已存在
				if (dia != null) {
					dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					dia.playAnimation();
				}
				MessageUtils.showToastTextLong(this,"用户名已存在");
			} else if (responseRoot.getCode() == 0) {// 成功
				SettingsStore.getInstance()
						.setName(name.getText().toString());
				if (dia != null) {
					// On success the dialog keeps its success type and only plays its animation.
					dia.playAnimation();
				}

			}
		}

	}

	@Override
	public void onFailure(Exception e, int requestCode) {
		if (dia != null) {
			dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
			dia.playAnimation();
		}
		MessageUtils.showNetworkErrorToast(this);
	}

	@Override
	public Map<String, Object> onParams(int requestCode) {
		// A new map is built on each call, holding the channel name, the current date-time and the
		// field's current text.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("channelCode", ChannelUtils.getChannelName());
		param.put("dateTime", DateUtils.getDateTime());
		param.put("name",name.getText().toString());
		return param;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		userServer.cancelAll(REQUEST_TAG_CHANGENAME);
	}

	@Override
	public void releaseObj() {

	}

	@Override
	public boolean onActionBarClickListener(int type) {
		switch (type) {
		case 2:
			// Only a completely empty field is rejected; text made only of spaces still goes on to
			// changName.
			if (name.getText().toString().equals("")) {
				MessageUtils.showToastTextLong(this, "名字不能为空");
			} else {
				changName();
			}
			break;
		}

		// Returns true for every type, including types this switch does not handle.
		return true;
	}

	@Click(R.id.clear_btn)
	public void clickMyView(View v) {
		name.setText("");
	}


	@Override
	public void rightCompleteDialog() {
		finish();
	}

}
