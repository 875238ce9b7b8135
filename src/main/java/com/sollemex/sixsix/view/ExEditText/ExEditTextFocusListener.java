package com.sollemex.sixsix.view.ExEditText;

import android.view.View;

/**
 * Told when the user taps the search field while it has no focus.
 */
public interface ExEditTextFocusListener {
    public void onInputFocusRequested(View view);
}
