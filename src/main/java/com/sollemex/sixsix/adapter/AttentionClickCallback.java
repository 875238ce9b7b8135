/*
 * Callback through which StarListAdapter's follow buttons pass a follow request to whoever
 * registered it.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.Entity.AttentionYesOrNo;

public interface AttentionClickCallback
{
    void clickAttention(AttentionYesOrNo item);
}
