/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase:firebase-iid), which
 * needs Google services that cannot be had here. Only the members the app calls, under the names
 * it calls them (a() is getInstance(), d(senderId) the token lookup, b the app it belongs to).
 * The token is a random id made once per process; no push service will ever use it.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

import tasks.AsyncResult;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public final Object b = null;

    private final a0_2 instanceIdResult = new a0_2(UUID.randomUUID().toString());

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<InstanceIdResult>(true, instanceIdResult);
    }

    public AsyncResult d(String senderId) {
        return new AsyncResult(instanceIdResult);
    }
}
