/*
 * Turns a touch on a MessageFragment view into opening LoginActivity_ for a result with request
 * code 2, sliding it in with the push-up animation.
 */
package com.sollemex.sixsix.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.LoginActivity_;

class MessageFragmentTouchListener implements View.OnTouchListener {
    final MessageFragment fragment;

    MessageFragmentTouchListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN, so each gesture opens the screen once.
        if (event.getAction() == 0) {
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity_.class);
            this.fragment.startActivityForResult(intent, 2);
            this.fragment.getActivity().overridePendingTransition(R.anim.anim_push_up_into, R.anim.anim_stand);
        }
        // Returning true consumes every touch, including the ones ignored above.
        return true;
    }
}
