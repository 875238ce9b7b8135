/*
 * Opens SpecialTopicActivity_ for the topic of one CommentNews when its topic area is tapped. The
 * topic id goes into a one-element list stored as the "image_news" extra, alongside "intent_flag"
 * 3 and an empty "topicId" extra. The activity is started from the adapter's context.
 */
package com.sollemex.sixsix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollemex.sixsix.activity.SpecialTopicActivity_;
import com.sollemex.sixsix.model.Entity.CommentNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CommentNewsTopicClickListener implements View.OnClickListener
{
    final CommentNewsAdapter adapter;
    final CommentNews news;

    CommentNewsTopicClickListener(CommentNewsAdapter adapter, CommentNews news)
    {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v)
    {
        List s = new ArrayList<>();
        Intent intent = new Intent(adapter.context, SpecialTopicActivity_.class);
        // ArrayList is Serializable, so the cast in the putExtra call holds for this list.
        s.add(news.getTopicId());
        intent.putExtra("intent_flag", 3);
        intent.putExtra("topicId", "");
        intent.putExtra("image_news", (Serializable) s);
        adapter.context.startActivity(intent);
    }
}
