/*
 * Handles the send action from ChangeActivity's name field: an empty name shows a toast and
 * consumes the action, and a non-empty one calls changName.
 */
package com.sollemex.sixsix.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollemex.sixsix.util.MessageUtils;

class NameEditorActionListener implements TextView.OnEditorActionListener{
  private final ChangeActivity activity;

  NameEditorActionListener(ChangeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      if (activity.name.getText().toString().length() == 0) {
        MessageUtils.showToastTextLong(activity, "不起名字吗？");
        return true;
      } else {
        activity.changName();
      }
    }
    // Other actions, and a send that went on to changName, return false, so default editor
    // handling still runs.
    return false;
  }
}
