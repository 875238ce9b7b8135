/*
 * When the custom edit text asks for input focus, this focuses the search field. It then shows or
 * hides the keyboard depending on whether the field actually holds focus afterwards.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.view.ExEditText.ExEditTextFocusListener;

class FindStarSearchClearListener implements ExEditTextFocusListener {
    private final FindStarFragment fragment;

    FindStarSearchClearListener(FindStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputFocusRequested(View view) {
        fragment.etSearchInput.requestFocus();
        fragment.isShowInput(fragment.etSearchInput.isFocused());
    }
}
