/*
 * Asks the activity's topic news server for the special topic matching the activity's topicId,
 * tagged with REQUEST_TAG_TOPIC.
 */
package com.sollemex.sixsix.activity;

class SpecialTopicRequestTask implements Runnable {
    final SpecialTopicActivity activity;

    SpecialTopicRequestTask(SpecialTopicActivity specialTopicActivity) {
        this.activity = specialTopicActivity;
    }

    @Override
    public void run() {
        this.activity.topicNewsServer.getSpecialTopic(SpecialTopicActivity.REQUEST_TAG_TOPIC, this.activity.topicId);
    }
}
