/*
 * Click handler for the attention icon in a FindDetailAdapter header row. After the login check
 * passes, it packs the row's position, user id, name and following value into an AttentionYesOrNo
 * tagged with 2. It then hands that object to the adapter's attention callback.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.model.Entity.AttentionYesOrNo;

class AttentionClickListener2 implements View.OnClickListener {
    final FindDetailAdapter adapter;
    final int position;
    final String userId;
    final String userName2;
    final String following;

    AttentionClickListener2(FindDetailAdapter adapter, int position,
            String userId, String userName2,String following) {
        this.adapter = adapter;
        this.position = position;
        this.userId = userId;
        this.userName2=userName2;
        this.following = following;
    }

    @Override
    public void onClick(final View v) {
        // The callback runs only when ensureLoggedIn returns true; otherwise the click does
        // nothing further here.
        if (LoginGuard.ensureLoggedIn(adapter.context2)) {
            adapter.attentionListener.clickAttention(new AttentionYesOrNo(
                    position, userId,userName2,following,2));
        }
    }
}
