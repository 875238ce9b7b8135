/*
 * Looks up a profile row's avatar, name and description views once, in its constructor, and holds
 * them together with the owning AllStarAdapter.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.CircleImageView;

class ProfileViewHolder {

    final AllStarAdapter adapter;

    CircleImageView avatar;

    TextView nameView;

    TextView descriptionView;

    public ProfileViewHolder(AllStarAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (CircleImageView)view.findViewById(R.id.avatar);
        nameView = (TextView)view.findViewById(R.id.name);
        descriptionView = (TextView)view.findViewById(R.id.description);
    }

}
