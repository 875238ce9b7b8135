/*
 * Filters a local star list as the user types. After each edit the whole text is searched through
 * the activity's findServer, and the result picks which view is shown: the search list, the
 * no-person label, or svAtFollow. The result rows live in the activity's searchLocalStarList,
 * which this watcher clears and refills before notifying its adapter.
 */
package com.sollemex.sixsix.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sollemex.sixsix.model.Table.AllStar;

import java.util.List;

class AtStarSearchTextWatcher
    implements TextWatcher
{



    final AtStarListActivity activity;

    AtStarSearchTextWatcher(final AtStarListActivity activity){
        this.activity = activity;

    }
    /**
     * Only afterTextChanged reacts; this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

    }



    @Override
    public void afterTextChanged(Editable s){

        String name = s.toString();
        // Empty text, for example after deleting the last character, hides both search views and
        // shows svAtFollow again, but leaves the previous result list in place.
        if(!TextUtils.isEmpty(name)) {
            List<AllStar> starList = activity.findServer.searchStarsLocal(name);
            // A null result and an empty result are handled alike: the list is emptied and the
            // adapter notified so stale rows disappear, then the no-person label is shown.
            if (starList == null || starList.isEmpty()) {
                activity.searchLocalStarList.clear();
                activity.searchLocalStarAdapter.notifyDataSetChanged();
                activity.lvSearchAllStarList.setVisibility(View.GONE);
                activity.tvNoPerson.setVisibility(View.VISIBLE);
                activity.svAtFollow.setVisibility(View.GONE);
            } else {

                activity.searchLocalStarList.clear();
                activity.searchLocalStarList.addAll(starList);
                activity.searchLocalStarAdapter.notifyDataSetChanged();
                activity.lvSearchAllStarList.setVisibility(View.VISIBLE);
                activity.tvNoPerson.setVisibility(View.GONE);
                activity.svAtFollow.setVisibility(View.GONE);
            }
        } else {
            activity.lvSearchAllStarList.setVisibility(View.GONE);
            activity.tvNoPerson.setVisibility(View.GONE);
            activity.svAtFollow.setVisibility(View.VISIBLE);
        }

    }



}
