/*
 * Stand-in for Firebase Instance ID's metadata helper, under the name the app uses
 * (com.google.firebase:firebase-iid): a(app) gives the app's sender id. There is no Firebase
 * project here, so there is no sender id.
 */
package com.google.firebase.iid;

public final class j_2 {

    public static String a(Object app) {
        return null;
    }
}
