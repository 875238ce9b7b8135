/*
 * Enables ChangeActivity's rightTextView only while the name field differs from the name it
 * started with. When they match the view is not clickable and coloured text_color_default; when
 * they differ it is clickable and coloured actionbar_txt.
 */
package com.sollemex.sixsix.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollemex.sixsix.R;

class NameTextWatcher implements TextWatcher {

  private final ChangeActivity activity;
  private final String originalName;

  NameTextWatcher(ChangeActivity activity, String originalName) {
    this.activity = activity;
    this.originalName = originalName;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Compares the whole field, not s. For an original name Tom, typing Tomm enables the view, and
    // deleting back to Tom disables it again.
    if(activity.name.getText().toString().equals(originalName)){
      activity.rightTextView.setClickable(false);
      activity.rightTextView.setTextColor(activity.getResources().getColor(R.color.text_color_default));
    }else{
      activity.rightTextView.setClickable(true);
      activity.rightTextView.setTextColor(activity.getResources().getColor(R.color.actionbar_txt));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
