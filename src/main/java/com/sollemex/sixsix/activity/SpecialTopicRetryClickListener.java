/*
 * Lets a retry button call the special topic activity's requestNet again, so the user can repeat
 * the topic request.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SpecialTopicRetryClickListener implements View.OnClickListener {
    final SpecialTopicActivity_ activity;

    SpecialTopicRetryClickListener(SpecialTopicActivity_ specialTopicActivity_) {
        this.activity = specialTopicActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestNet();
    }
}
