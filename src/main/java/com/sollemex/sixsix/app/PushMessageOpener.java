/*
 * Turns the extra fields of a tapped push message into the start of one screen. onMessageClick
 * checks the fields in a fixed order and acts on the first non-empty one, so a message with both
 * fid and url opens the star post. openTopics builds the topic-screen intent for one id or for a
 * list of ids.
 */
package com.sollemex.sixsix.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollemex.sixsix.activity.BannerWebActivity;
import com.sollemex.sixsix.activity.BrowsePageActivity;
import com.sollemex.sixsix.activity.PushStarMessageActivity;
import com.sollemex.sixsix.activity.SpecialTopicActivity;
import com.sollemex.sixsix.activity.SpecialTopicActivity_;
import com.sollemex.sixsix.util.ActivityUtils;
import com.umeng.message.PushClickHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Opens the screen that a tapped push message names by its fields: "fid" a star's post, "url" a
 * campaign page, "link" a web page, "topicId" one news topic, "topicIds" several (comma-joined).
 * Any other message opens the app from its start.
 */
public class PushMessageOpener implements PushClickHandler {

    @Override
    public void onMessageClick(Context context, Map<String, String> fields) {
        // TextUtils.isEmpty treats a missing key (null) and an empty value alike, so either one
        // falls through to the next field.
        if (!TextUtils.isEmpty(fields.get("fid"))) {
            PushStarMessageActivity.startAction(context, fields.get("fid"));
        } else if (!TextUtils.isEmpty(fields.get("url"))) {
            BannerWebActivity.startAction(context, fields.get("url"));
        } else if (!TextUtils.isEmpty(fields.get("link"))) {
            BrowsePageActivity.startActionTask(context, fields.get("link"));
        } else if (!TextUtils.isEmpty(fields.get("topicId"))) {
            // Both topic cases go through openTopics and differ only in the flag. A single id
            // still becomes a one-element list.
            openTopics(context, SpecialTopicActivity.INTENT_FLAG_SINGLE, fields.get("topicId"));
        } else if (!TextUtils.isEmpty(fields.get("topicIds"))) {
            openTopics(context, SpecialTopicActivity.INTENT_FLAG_MORE, fields.get("topicIds"));
        } else {
            ActivityUtils.restartApp(context);
        }
    }

    private void openTopics(Context context, int flag, String ids) {
        Intent intent = new Intent(context, SpecialTopicActivity_.class);
        // NEW_TASK lets the start work from a context that is not an activity. CLEAR_TOP drops any
        // screens above an existing topic screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SpecialTopicActivity.INTENT_FLAG, flag);
        // The ids are kept exactly as sent. "12,34" gives [12, 34], a trailing comma adds no empty
        // id, and spaces are not trimmed.
        intent.putExtra(SpecialTopicActivity.IMAGE_NEWS, new ArrayList<String>(Arrays.asList(ids.split(","))));
        context.startActivity(intent);
    }
}
