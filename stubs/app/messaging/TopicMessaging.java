/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging, under the name the app uses
 * (com.google.firebase:firebase-messaging): only the members the app calls. There is no push
 * service here, so a topic subscription has nothing to reach; it is answered as done.
 */
package app.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import app.tasks.PendingTask;

public class TopicMessaging {

    public static TopicMessaging instance;

    public TopicMessaging(FirebaseInstanceId instanceId) {
    }

    public PendingTask subscribeToTopic(String topic) {
        return new PendingTask(true);
    }
}
