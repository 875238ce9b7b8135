/*
 * Filters the star list as the search text changes. A non-empty query replaces attentionList with
 * the local search results and switches between the list and the no-result message. An empty query
 * restores the saved full list from tmpAttentionStarList. In every case, setList runs afterwards
 * to redraw from attentionList.
 */
package com.sollemex.sixsix.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sollemex.sixsix.model.Table.AllStar;

import java.util.List;

class FindStarSearchWatcher implements TextWatcher {

    private final FindStarFragment fragment;

    FindStarSearchWatcher(FindStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        if (!TextUtils.isEmpty(query)) {
            // The list is cleared before searching, so a null or empty result leaves attentionList
            // empty rather than showing the previous matches.
            fragment.attentionList.clear();
            List<AllStar> allInfoTabList = fragment.findServer.searchStarsLocal(query);
            if ((allInfoTabList != null) && (!allInfoTabList.isEmpty())) {
                fragment.attentionList.clear();
                fragment.attentionList.addAll(allInfoTabList);
                fragment.lvStart.setVisibility(View.VISIBLE);
                fragment.tvNoPerson.setVisibility(View.GONE);
            } else {
                fragment.lvStart.setVisibility(View.GONE);
                fragment.tvNoPerson.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty text restores the full list without changing the visibility of lvStart or
            // tvNoPerson, so those keep the state set by the last search.
            fragment.attentionList.clear();
            fragment.attentionList.addAll(fragment.tmpAttentionStarList);
        }
        fragment.setList();
    }
}
