/*
 * Completion callback for one topic subscription; BootstrapService creates one per topic. It keeps
 * the topic path and, when the task completes, logs a debug line on success or a warning
 * otherwise, reading only the task's success flag.
 */
package com.calnenia.postflopplus;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.tasks.PendingTask;
import app.tasks.TaskCompletionListener;

public class TopicSubscribeListener implements TaskCompletionListener {

    final BootstrapService service;
    final String topic;

    public TopicSubscribeListener(BootstrapService service, String topic) {
        this.service = service;
        this.topic = topic;
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        if (task.isSuccessful()) {
            ValvirexPlusLogger.debug("Successfully subscribed to general push notification topic [" + topic + "].");
        } else {
            ValvirexPlusLogger.warn("Failed to subscribe to general push notification topic [" + topic + "].");
        }
    }
}
